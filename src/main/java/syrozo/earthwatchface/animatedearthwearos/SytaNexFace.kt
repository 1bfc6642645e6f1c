package syrozo.earthwatchface.animatedearthwearos

import android.service.wallpaper.WallpaperService

/**
 * The watch face the listener service checks for: a wallpaper service as the watch runs it. Its
 * drawing is not part of these sources, so its engine draws nothing of its own.
 */
class SytaNexFace : WallpaperService() {
    override fun onCreateEngine(): Engine = Engine()
}
