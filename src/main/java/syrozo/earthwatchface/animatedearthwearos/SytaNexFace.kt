package syrozo.earthwatchface.animatedearthwearos

import android.service.wallpaper.WallpaperService

/**
 * Stand-in for the watch face the listener service checks for: a wallpaper service as the watch
 * runs it. Its drawing and corner taps are not part of these sources, so its engine draws nothing.
 */
class SytaNexFace : WallpaperService() {
    override fun onCreateEngine(): Engine = Engine()
}
