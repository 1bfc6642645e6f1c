/*
 * Handles a pick in the bottom-right app list. A position that one of the other three corners
 * already holds is refused with a message, and the picker text is put back. Any other position is
 * stored in bottomRightPos, sent to the activity, saved under BOTTOM_RIGHT and shown in the
 * shortcut text.
 */
package app.sytanex.ui;

import android.view.View;
import android.widget.AdapterView;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import util.AppLog;

/**
 * Item click listener for the bottom right shortcut picker. Rejects apps
 * that are already set in another corner and saves the new choice.
 */
public final class BottomRightShortcutPickListener implements AdapterView.OnItemClickListener {
    public final pa.j_2 topLeftPos;
    public final pa.j_2 topRightPos;
    public final pa.j_2 bottomLeftPos;
    public final pa.j_2 bottomRightPos;
    public final String[] type;
    public final EarthSelectWatchBGActivity activity;

    public BottomRightShortcutPickListener(pa.j_2 topLeftPos, EarthSelectWatchBGActivity activity, pa.j_2 bottomRightPos, String[] type, pa.j_2 topRightPos, pa.j_2 bottomLeftPos) {
        this.topLeftPos = topLeftPos;
        this.activity = activity;
        this.bottomRightPos = bottomRightPos;
        this.type = type;
        this.topRightPos = topRightPos;
        this.bottomLeftPos = bottomLeftPos;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View view, int pos, long position) {
        // The list position pos is compared with each holder's m, not the row id. Picking the app
        // that bottom right already holds falls through to the else branch and is saved again.
        if (topLeftPos.m == pos) {
            AppLog.showMessage(activity, "Already set in Top Left shortcut");
            // A negative m means no app was chosen yet, so the placeholder is restored. Otherwise
            // type[m] is shown, so m=2 shows type[2]. Passing false keeps the dropdown from
            // filtering.
            if (bottomRightPos.m < 0) {
                activity.binding.bottomRightAppPicker.setText("Choose App", false);
            } else {
                activity.binding.bottomRightAppPicker.setText(type[bottomRightPos.m], false);

            }
        } else if (topRightPos.m == pos) {
            AppLog.showMessage(activity, "Already set in Top Right shortcut");
            if (bottomRightPos.m < 0) {
                activity.binding.bottomRightAppPicker.setText("Choose App", false);
            } else {
                activity.binding.bottomRightAppPicker.setText(type[bottomRightPos.m], false);

            }
        } else if (bottomLeftPos.m == pos) {
            AppLog.showMessage(activity, "Already set in Bottom Left shortcut");
            if (bottomRightPos.m < 0) {
                activity.binding.bottomRightAppPicker.setText("Choose App", false);
            } else {
                activity.binding.bottomRightAppPicker.setText(type[bottomRightPos.m], false);

            }
        } else {
            // The holder is updated first. Then the choice is sent with the key bottomRight,
            // saved, and shown.
            bottomRightPos.m = pos;
            activity.sendMessage(true, pos, "bottomRight");
            activity.earthPreferenceBilling.saveInt("BOTTOM_RIGHT", pos);
            activity.binding.txtShortcut.setBR(pos);

        }
    }
}
