/*
 * Reacts to the toggle button on the background selection screen. When the purchase check on the
 * activity's preference store passes, the toggle drawable, the viewDisable overlay and the
 * shortcut preview follow isChecked, and the value is logged, sent to the activity and saved. When
 * it fails, the toggle is set back to the state captured when this listener was built, and the
 * linPro view's click is fired instead.
 */
package app.sytanex.ui;

import android.view.View;
import android.widget.CompoundButton;

import syrozo.earthwatchface.animatedearthwearos.R;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import util.AppLog;

import app.ui.PreferenceStore;

import databinding.ActivitySelectBgBinding;

import q6.y2_2;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

   public final EarthSelectWatchBGActivity activity;

   /**
    * Captured at construction and never updated here, so every call after a change still restores
    * this same value when the purchase check fails.
    */
   public final boolean previousState;

    public ToggleCheckListener( EarthSelectWatchBGActivity activity, boolean previousState) {
        this.activity = activity;
        this.previousState = previousState;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked){
        EarthSelectWatchBGActivity activity = this.activity;
        boolean previousState = this.previousState;
        y2_2.k(activity, "this$0");
        ActivitySelectBgBinding binding;
        PreferenceStore pref = activity.earthPreferenceBilling;
        // The store is needed first for the purchase check; a null store throws before any view
        // has changed.
        if (pref == null) {
            y2_2.N("earthPreferenceBilling");
            throw null;
        }

        // On: the preview is shown and viewDisable hidden. Off: the reverse. Either way the new
        // state is then sent to the watch face and saved under "toggle_button_status".
        if (pref.isPurchased()) {
            // Read once here for the first null check in either branch; later steps read
            // activity.binding again before each use.
            binding = activity.binding;
            if (isChecked) {
                if (binding == null) {
                    y2_2.N("binding");
                    throw null;
                }

                binding.toggleButton.setBackgroundResource(R.drawable.toggle_on);

                binding = activity.binding;
                if (binding == null) {
                    y2_2.N("binding");
                    throw null;
                }

                binding.viewDisable.setVisibility(View.GONE);


                binding = activity.binding;
                if (binding == null) {
                    y2_2.N("binding");
                    throw null;
                }

                binding.txtShortcut.setVisibility(View.VISIBLE);

            } else {
                // Checks the binding read above the if, covering the off branch's first use.
                if (binding == null) {
                    y2_2.N("binding");
                    throw null;
                }


                binding.toggleButton.setBackgroundResource(R.drawable.toggle_off);

                binding = activity.binding;
                if (binding == null) {
                    y2_2.N("binding");
                    throw null;
                }
                binding.viewDisable.setVisibility(View.VISIBLE);

                binding = activity.binding;
                if (binding == null) {
                    y2_2.N("binding");
                    throw null;
                }
                binding.txtShortcut.setVisibility(View.GONE);



            }

            AppLog.log(activity, "app", " toggle button status : " + isChecked);

            // Sent with position 0 and the key "toggle"; only the boolean carries the state.
            activity.sendMessage(isChecked, 0, "toggle");
            pref = activity.earthPreferenceBilling;
            if (pref == null) {
                y2_2.N("earthPreferenceBilling");
                throw null;
            }

            // Saved through the store's editor with apply, under the key the screen reads for the
            // toggle.
            pref.editor.putBoolean("toggle_button_status", isChecked).apply();

        } else {
            // Not purchased: restore the previous state and open the purchase option
            binding = activity.binding;
            if (binding == null) {
                y2_2.N("binding");
                throw null;
            }

            binding.toggleButton.setChecked(previousState);

            binding = activity.binding;
            if (binding == null) {
                y2_2.N("binding");
                throw null;
            }
            // performClick runs linPro's own click handling as if the user had tapped it.
            binding.linPro.performClick();

        }
    }


}
