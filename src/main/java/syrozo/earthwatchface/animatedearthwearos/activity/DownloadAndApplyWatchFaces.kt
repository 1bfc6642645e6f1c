/*
 * Starts the watch-face download as a child coroutine of the calling scope and waits for its
 * string result. It then sends that result to either the success handler or the failure handler.
 */
package syrozo.earthwatchface.animatedearthwearos.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.io.File

class DownloadAndApplyWatchFaces(
    private val activity: EarthSelectWatchBGActivity,
    private val file: File
) {
    context(CoroutineScope)
    suspend fun run() {
        val pendingResult = async {
            FetchWatchFacesData(activity, file).run()
        }

        val res = pendingResult.await()

        // A result equal to the empty string takes the failure path. Otherwise the Deferred, which
        // has already completed, is passed on, so any later await returns its value at once.
        runBlocking {
            if (res != "") {
                OnDownloadSuccess(activity, pendingResult).run()

            } else {
                OnDownloadFailure(activity).run()
            }
        }
    }
}
