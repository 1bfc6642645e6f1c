/*
 * Waits for a pending download result, then hands that string to passDataToWear on the given
 * activity.
 */
package syrozo.earthwatchface.animatedearthwearos.activity

import app.sytanex.ui.passDataToWear
import kotlinx.coroutines.Deferred

class ApplyDownloadedWatchFaces(
    private val activity: EarthSelectWatchBGActivity,
    private val pendingResult: Deferred<String>
) {
    suspend fun run() {
        val result = pendingResult.await()
        activity.passDataToWear(result)
    }
}
