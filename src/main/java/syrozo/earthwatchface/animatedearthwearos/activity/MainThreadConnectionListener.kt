package syrozo.earthwatchface.animatedearthwearos.activity

import android.os.Handler
import android.os.Looper
import app.sytanex.ui.ClearLoadingFlagsRunnable
import app.sytanex.ui.RetryConnectionRunnable
import syrozo.earthwatchface.animatedearthwearos.EarthConnectionHelper

/** Hands the result of an EarthConnectionHelper check back to the main thread. */
class MainThreadConnectionListener(
    private val activity: EarthSelectWatchBGActivity
): EarthConnectionHelper.Callback {

    /**
     * Each result is posted to the main looper before it touches the activity.
     */
    override fun success() {
        // Post to the main thread
        Handler(Looper.getMainLooper()).post(
            ClearLoadingFlagsRunnable(activity)
        )
    }

    /**
     * A failure schedules a retry runnable rather than reporting the error directly.
     */
    override fun failed() {

        Handler(Looper.getMainLooper()).post(
            RetryConnectionRunnable(activity)
        )
    }
}
