/*
 * Shows a fixed retry message through AppLog when a download fails.
 */
package syrozo.earthwatchface.animatedearthwearos.activity

import util.AppLog

class OnDownloadFailure(private val activity: EarthSelectWatchBGActivity) {
    fun run() {
        AppLog.showMessage(activity, "Something went wrong! Try again.")
    }
}
