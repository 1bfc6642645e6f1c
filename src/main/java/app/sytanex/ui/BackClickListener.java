/*
 * Click handler that passes any click on to the held subscribe activity's onBackPressed, so the
 * clicked view acts like the system back action.
 */
package app.sytanex.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSubscribeActivity;

public final class BackClickListener implements View.OnClickListener {

   public final EarthSubscribeActivity activity;

    public BackClickListener(EarthSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        ComponentActivity componentActivity = this.activity;
        componentActivity.onBackPressed();
    }

}
