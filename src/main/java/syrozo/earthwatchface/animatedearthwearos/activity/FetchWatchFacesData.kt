/*
 * Downloads the activity's selected URL into the given file and returns the string that
 * downloadFile produces.
 */
package syrozo.earthwatchface.animatedearthwearos.activity

import java.io.File

class FetchWatchFacesData(
    private val activity: EarthSelectWatchBGActivity,
    private val file: File
) {
    suspend fun run(): String {
        return activity.downloadFile(activity.urlSelected, file)
    }
}
