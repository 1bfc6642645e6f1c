/*
 * Handles a pick in the bottom-left app shortcut list on the background selection screen. The
 * picked position is checked in turn against the top-left, top-right and bottom-right holders, and
 * the first clash shows a message and resets the chooser text. With no clash, the position is
 * written into blPos, sent through the activity, saved under "BOTTOM_LEFT" and shown in the
 * shortcut preview. blPos.m is changed in place, so any other code holding the same object sees
 * the new position.
 */
package app.sytanex.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import util.AppLog;

import app.ui.PreferenceStore;

import pa.j_2;

import databinding.ActivitySelectBgBinding;

import q6.y2_2;

public final class BottomLeftShortcutPickListener implements AdapterView.OnItemClickListener {
    public final j_2 topLeftPos;
    public final EarthSelectWatchBGActivity activity;
    public final j_2 bottomLeftPos;
    /**
     * Display names indexed by shortcut position; type[blPos.m] must stay within this array.
     */
    public final String[] appNames;
    public final j_2 topRightPos;
    public final j_2 bottomRightPos;

    public BottomLeftShortcutPickListener(j_2 tlPos, EarthSelectWatchBGActivity activity,
                                     j_2 blPos, String[] type, j_2 trPos, j_2 brPos) {
        this.topLeftPos = tlPos;
        this.activity = activity;
        this.bottomLeftPos = blPos;
        this.appNames = type;
        this.topRightPos = trPos;
        this.bottomRightPos = brPos;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id){
        j_2 tlPos = this.topLeftPos;
        EarthSelectWatchBGActivity activity= this.activity;
        j_2 blPos = this.bottomLeftPos;
        String[] type = this.appNames;
        j_2 trPos = this.topRightPos;
        j_2 brPos = this.bottomRightPos;
        y2_2.k(tlPos, "$tlPos");
        y2_2.k(activity, "this$0");
        y2_2.k(blPos, "$blPos");
        y2_2.k(type, "$type");
        y2_2.k(trPos, "$trPos");
        y2_2.k(brPos, "$brPos");
        // Worked case: tlPos.m is 3, the user picks 3 and blPos.m is -1, so the message shows and
        // the text goes back to "Choose App". With blPos.m at 5, it shows type[5] instead.
        if (tlPos.m == position) {
            AppLog.showMessage(activity, "Already set in Top Left shortcut");
            // A negative blPos.m is the no-app-yet case; any other value is used as an index into
            // type.
            if (blPos.m < 0) {
                ActivitySelectBgBinding binding = activity.binding;
                // Every binding read is null-checked; on null, y2_2.N is called with the field
                // name and the method throws before touching any view.
                if (binding == null) {
                    y2_2.N("binding");
                    throw null;
                }

                AutoCompleteTextView appChooser = binding.appChooser;
                // Passing false to setText keeps the dropdown filter from running, so the list
                // does not pop open while the text is reset.
                appChooser.setText("Choose App", false);
            } else {
                ActivitySelectBgBinding binding = activity.binding;
                if (binding == null) {
                    y2_2.N("binding");
                    throw null;
                }

                AutoCompleteTextView appChooser = binding.appChooser;
                appChooser.setText(type[blPos.m], false);
            }
        } else if (trPos.m == position) {
            AppLog.showMessage(activity, "Already set in Top Right shortcut");
            if (blPos.m < 0) {
                ActivitySelectBgBinding binding = activity.binding;
                if (binding == null) {
                    y2_2.N("binding");
                    throw null;
                }

                AutoCompleteTextView appChooser = binding.appChooser;
                appChooser.setText("Choose App", false);
            } else {
                ActivitySelectBgBinding binding = activity.binding;
                if (binding == null) {
                    y2_2.N("binding");
                    throw null;
                }

                AutoCompleteTextView appChooser = binding.appChooser;
                appChooser.setText(type[blPos.m], false);
            }
        } else if (brPos.m == position) {
            AppLog.showMessage(activity, "Already set in Bottom Right shortcut");
            if (blPos.m < 0) {
                ActivitySelectBgBinding binding = activity.binding;
                if (binding == null) {
                    y2_2.N("binding");
                    throw null;
                }

                AutoCompleteTextView appChooser = binding.appChooser;
                appChooser.setText("Choose App", false);
            } else {
                ActivitySelectBgBinding binding = activity.binding;
                if (binding == null) {
                    y2_2.N("binding");
                    throw null;
                }

                AutoCompleteTextView appChooser = binding.appChooser;
                appChooser.setText(type[blPos.m], false);
            }
        } else {
            // Set before sending and saving, so the holder already matches the pick when the other
            // corners' listeners compare against it.
            blPos.m = position;
            // Passes true, the position and the key "bottomLeft" to the activity's sendMessage.
            activity.sendMessage(true, position, "bottomLeft");
            PreferenceStore preferences = activity.earthPreferenceBilling;
            if (preferences == null) {
                y2_2.N("earthPreferenceBilling");
                throw null;
            }

            // Saved under "BOTTOM_LEFT" so the pick outlives this screen.
            preferences.saveInt("BOTTOM_LEFT", position);
            ActivitySelectBgBinding binding = activity.binding;
            if (binding == null) {
                y2_2.N("binding");
                throw null;
            }

            binding.txtShortcut.setBL(position);
        }

    }
}
