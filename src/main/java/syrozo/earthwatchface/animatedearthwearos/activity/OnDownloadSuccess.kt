/*
 * Handles a finished download by logging it and closing the download dialog if it is showing. It
 * then applies the result asynchronously.
 */
package syrozo.earthwatchface.animatedearthwearos.activity

import util.AppLog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

class OnDownloadSuccess(
    private val activity: EarthSelectWatchBGActivity,
    private val pendingResult: Deferred<String>
) {
    fun run() {

        AppLog.log(activity, "app", "download data successful")
        activity.earthDownloadDialog.dismissIfShowing()

        // The apply step runs in the activity's lifecycleScope, so it is cancelled if the activity
        // is destroyed before it finishes.
        activity.lifecycleScope.launch {

            ApplyDownloadedWatchFaces(activity, pendingResult).run()

        }
    }
}
