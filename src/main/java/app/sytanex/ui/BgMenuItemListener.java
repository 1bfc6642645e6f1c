/*
 * Handles the overflow menu of the watch-background screen. The privacy-policy item opens
 * EarthPrivacyPolicyActivity, and the rate item creates and shows the rating dialog. Both need the
 * activity's context field to be set; when it is null, the field name is passed to y2_2.N and the
 * method throws. Any other item returns false, which tells MenuBuilder the selection was not
 * handled here.
 */
package app.sytanex.ui;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import syrozo.earthwatchface.animatedearthwearos.R;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthPrivacyPolicyActivity;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import q6.y2_2;
import rate.RateDialogs;

public final class BgMenuItemListener implements MenuBuilder.Callback {
    public final EarthSelectWatchBGActivity activity;

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        y2_2.k(menu, "menu");
        y2_2.k(menuItem, "item");
        switch (menuItem.getItemId()) {
            // The activity itself starts the new activity, but the intent is built from its
            // context field.
            case R.id.action_pp:
                Context context = this.activity;
                Context context2 = this.activity.context;
                if (context2 != null) {
                    context.startActivity(new Intent(context2, EarthPrivacyPolicyActivity.class));
                    return true;
                }
                // If y2_2.N returns instead of throwing, throw null raises a NullPointerException,
                // so this branch never returns normally.
                y2_2.N("context");
                throw null;
            case R.id.action_rate:
                EarthSelectWatchBGActivity earthSelectWatchBGActivity = this.activity.context;
                if (earthSelectWatchBGActivity != null) {
                    // The context field is read again before handle() and checked a second time,
                    // so each null check guards only the read right above it.
                    RateDialogs rateDialog = RateDialogs.create(earthSelectWatchBGActivity);
                    EarthSelectWatchBGActivity earthSelectWatchBGActivity2 = this.activity.context;
                    if (earthSelectWatchBGActivity2 != null) {
                        rateDialog.handle(earthSelectWatchBGActivity2, false);
                        return true;
                    }
                    y2_2.N("context");
                    throw null;
                }
                y2_2.N("context");
                throw null;
            default:
                return false;
        }
    }

    public BgMenuItemListener(EarthSelectWatchBGActivity earthSelectWatchBGActivity) {
        this.activity = earthSelectWatchBGActivity;
    }
}
