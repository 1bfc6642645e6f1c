// Stand-in for the ads SDK's interstitial ad type; no instance is ever made here, since no ad loads.
package k5;

import android.app.Activity;

import com.google.nativetemplates.utils.d_2;

public abstract class a_2 {

    /** Sets the callback told when the ad's full-screen content closes. */
    public abstract void b(d_2 callback);

    /** Shows the ad over the activity. */
    public abstract void d(Activity activity);
}
