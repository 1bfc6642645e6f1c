/*
 * Handles a pick in the top-left shortcut chooser, using four j_2 holders whose field m keeps each
 * corner's chosen index. If the picked position is already used by another corner, a message is
 * shown and the chooser text goes back to the current top-left choice. Otherwise the position
 * becomes the new top-left choice and is sent to the activity, saved under TOP_LEFT and shown in
 * the shortcut preview. The activity's binding and earthPreferenceBilling fields must be set on
 * the paths that use them, or the handler throws.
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

public final class TopLeftShortcutPickListener implements AdapterView.OnItemClickListener {
    /**
     * The four j_2 holders are read and written only through field m; this listener writes only
     * tlPos.m.
     */
    public final j_2 trPos;
    public final EarthSelectWatchBGActivity activity;
    public final j_2 tlPos;
    public final String[] types;
    public final j_2 blPos;
    public final j_2 brPos;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        j_2 trRef = this.trPos;
        EarthSelectWatchBGActivity earthSelectWatchBGActivity = this.activity;
        j_2 tlRef = this.tlPos;
        String[] typeNames = this.types;
        j_2 blRef = this.blPos;
        j_2 brRef = this.brPos;
        y2_2.k(trRef, "$trPos");
        y2_2.k(earthSelectWatchBGActivity, "this$0");
        y2_2.k(tlRef, "$tlPos");
        y2_2.k(typeNames, "$type");
        y2_2.k(blRef, "$blPos");
        y2_2.k(brRef, "$brPos");
        // The corners are checked in the order top right, bottom left, bottom right, and the first
        // match wins. Example: tr=2, bl=5, br=7, tl=0; picking 5 shows the Bottom Left message and
        // resets the text to types[0], leaving tlPos unchanged.
        if (trRef.m == position) {
            AppLog.showMessage(earthSelectWatchBGActivity, "Already set in Top Right shortcut");
            int tlIndex = tlRef.m;
            // A negative tlPos.m means no top-left app has been chosen, so the chooser shows
            // "Choose App". Otherwise it indexes types and must be below types.length.
            if (tlIndex < 0) {
                ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
                if (binding != null) {
                    binding.topLeftChooser.setText("Choose App", false);
                    return;
                } else {
                    y2_2.N("binding");
                    throw null;
                }
            }
            ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
            if (binding != null) {
                binding.topLeftChooser.setText(typeNames[tlIndex], false);
                return;
            }
            y2_2.N("binding");
            throw null;
        } else if (blRef.m == position) {
            AppLog.showMessage(earthSelectWatchBGActivity, "Already set in Bottom Left shortcut");
            int tlIndex = tlRef.m;
            if (tlIndex < 0) {
                ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
                if (binding != null) {
                    binding.topLeftChooser.setText("Choose App", false);
                    return;
                } else {
                    y2_2.N("binding");
                    throw null;
                }
            }
            ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
            if (binding != null) {
                binding.topLeftChooser.setText(typeNames[tlIndex], false);
                return;
            }
            y2_2.N("binding");
            throw null;
        } else if (brRef.m == position) {
            AppLog.showMessage(earthSelectWatchBGActivity, "Already set in Bottom Right shortcut");
            int tlIndex = tlRef.m;
            if (tlIndex < 0) {
                ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
                if (binding != null) {
                    binding.topLeftChooser.setText("Choose App", false);
                    return;
                } else {
                    y2_2.N("binding");
                    throw null;
                }
            }
            ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
            if (binding != null) {
                binding.topLeftChooser.setText(typeNames[tlIndex], false);
                return;
            }
            y2_2.N("binding");
            throw null;
        } else {
            // tlPos.m is updated before the message, save and preview steps, so it already holds
            // the new position even if one of those steps throws.
            tlRef.m = position;
            earthSelectWatchBGActivity.sendMessage(true, position, "topLeft");
            PreferenceStore preferenceStore = earthSelectWatchBGActivity.earthPreferenceBilling;
            if (preferenceStore != null) {
                // The index is saved under the key TOP_LEFT through earthPreferenceBilling, which
                // must already be set.
                preferenceStore.saveInt("TOP_LEFT", position);
                ActivitySelectBgBinding binding = earthSelectWatchBGActivity.binding;
                if (binding != null) {
                    binding.txtShortcut.setTL(position);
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

    public TopLeftShortcutPickListener(j_2 trPos, EarthSelectWatchBGActivity earthSelectWatchBGActivity, j_2 tlPos, String[] types, j_2 blPos, j_2 brPos) {
        this.trPos = trPos;
        this.activity = earthSelectWatchBGActivity;
        this.tlPos = tlPos;
        this.types = types;
        this.blPos = blPos;
        this.brPos = brPos;
    }
}
