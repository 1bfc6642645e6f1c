/*
 * Holds the suspended state of the activity's downloadData routine. g stores the value it resumes
 * with, sets the sign bit of label, and calls EarthSelectWatchBGActivity.accessDownloadData again,
 * passing itself.
 */
package app.sytanex.ui;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

/**
 * Continuation state of the activity's downloadData coroutine.
 */
@ka.e_2(c = "syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity", f = "EarthSelectWatchBGActivity.kt", l = {551, 574}, m = "downloadData")
public final class DownloadDataContinuation extends ka.c_2 {
    public Object intermediate;
    public pa.k_2 sourceState;
    public Object result;
    public int label;

    // The activity is kept so that g can call back into it.
    public DownloadDataContinuation(EarthSelectWatchBGActivity activity, ia.d_2<? super DownloadDataContinuation> continuation) {
        super((ia.d_2) continuation);
        this.activity = activity;
    }

    @Override
    public final Object g(Object obj) {
        this.result = obj;
        // Sign bit marks the coroutine as being resumed
        this.label |= Integer.MIN_VALUE;
        return EarthSelectWatchBGActivity.accessDownloadData(this.activity, null, null, this);
    }

    public final EarthSelectWatchBGActivity activity;
}
