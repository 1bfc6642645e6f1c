/*
 * Handles a pick in the top-right shortcut chooser: the chosen list position is refused when the
 * top-left, bottom-left or bottom-right holder already has it, and otherwise becomes the new
 * top-right choice. Each holder's m is compared with the picked position, and only trPos.m is ever
 * overwritten, so a refusal changes nothing but the chooser's text.
 */
package app.sytanex.ui;

import android.view.View;
import android.widget.AdapterView;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import databinding.ActivitySelectBgBinding;
import pa.j_2;
import app.ui.PreferenceStore;
import util.AppLog;
import q6.y2_2;

public final class TopRightShortcutPickListener implements AdapterView.OnItemClickListener {
    public final j_2 tlPos;
    public final EarthSelectWatchBGActivity activity;
    public final j_2 trPos;
    public final String[] types;
    public final j_2 blPos;
    public final j_2 brPos;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        j_2 tlRef = this.tlPos;
        EarthSelectWatchBGActivity earthSelectWatchBGActivity = this.activity;
        j_2 trRef = this.trPos;
        String[] typeNames = this.types;
        j_2 blRef = this.blPos;
        j_2 brRef = this.brPos;
        y2_2.k(tlRef, "$tlPos");
        y2_2.k(earthSelectWatchBGActivity, "this$0");
        y2_2.k(trRef, "$trPos");
        y2_2.k(typeNames, "$type");
        y2_2.k(blRef, "$blPos");
        y2_2.k(brRef, "$brPos");
        // The corners are tested in the order top left, bottom left, bottom right, and only the
        // first match is reported; trPos itself is never compared, so picking the current
        // top-right position sends and saves it again.
        if (tlRef.m == position) {
            AppLog.showMessage(earthSelectWatchBGActivity, "Already set in Top Left shortcut");
            // After a refusal the chooser text is put back: with trPos.m = 3 it shows types[3],
            // with trPos.m = -1 it shows Choose App.
            int trIndex = trRef.m;
            if (trIndex < 0) {
                ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
                if (binding != null) {
                    binding.topRightChooser.setText("Choose App", false);
                    return;
                } else {
                    y2_2.N("binding");
                    throw null;
                }
            }
            ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
            if (binding != null) {
                // A non-negative trPos.m has to be below types.length, or this read throws.
                binding.topRightChooser.setText(typeNames[trIndex], false);
                return;
            }
            y2_2.N("binding");
            throw null;
        } else if (blRef.m == position) {
            AppLog.showMessage(earthSelectWatchBGActivity, "Already set in Bottom Left shortcut");
            int trIndex = trRef.m;
            if (trIndex < 0) {
                ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
                if (binding != null) {
                    binding.topRightChooser.setText("Choose App", false);
                    return;
                } else {
                    y2_2.N("binding");
                    throw null;
                }
            }
            ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
            if (binding != null) {
                binding.topRightChooser.setText(typeNames[trIndex], false);
                return;
            }
            y2_2.N("binding");
            throw null;
        } else if (brRef.m == position) {
            AppLog.showMessage(earthSelectWatchBGActivity, "Already set in Bottom Right shortcut");
            int trIndex = trRef.m;
            if (trIndex < 0) {
                ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
                if (binding != null) {
                    binding.topRightChooser.setText("Choose App", false);
                    return;
                } else {
                    y2_2.N("binding");
                    throw null;
                }
            }
            ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
            if (binding != null) {
                binding.topRightChooser.setText(typeNames[trIndex], false);
                return;
            }
            y2_2.N("binding");
            throw null;
        } else {
            // The holder changes before the other steps, so any later pick compared against this
            // object sees the new index; the message to the watch face, the TOP_RIGHT preference
            // and the preview all receive the same position.
            trRef.m = position;
            earthSelectWatchBGActivity.sendMessage(true, position, "topRight");
            // If the preference store or binding is null, the throw comes after the holder and the
            // message have already changed.
            PreferenceStore preferenceStore = earthSelectWatchBGActivity.earthPreferenceBilling;
            if (preferenceStore != null) {
                preferenceStore.saveInt("TOP_RIGHT", position);
                ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
                if (binding != null) {
                    binding.txtShortcut.setTR(position);
                } else {
                    y2_2.N("binding");
                    throw null;
                }
            } else {
                y2_2.N("earthPreferenceBilling");
                throw null;
            }
        }
    }

    /**
     * Callers pass the top-left holder first, the activity second, the top-right holder third,
     * then the names, bottom-left and bottom-right; swapping two holders would make this listener
     * update the wrong corner.
     */
    public TopRightShortcutPickListener(j_2 tlPos, EarthSelectWatchBGActivity earthSelectWatchBGActivity, j_2 trPos, String[] types, j_2 blPos, j_2 brPos) {
        this.tlPos = tlPos;
        this.activity = earthSelectWatchBGActivity;
        this.trPos = trPos;
        this.types = types;
        this.blPos = blPos;
        this.brPos = brPos;
    }
}
