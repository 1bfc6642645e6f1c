/*
 * Holds one shortcut's key and touch point; setTouchAreaPositions stores the point and sets width
 * and height to 30 times scale.
 */
package syrozo.earthwatchface.animatedearthwearos.shortcut

import android.content.Context

class EarthCheckInteractiveArea(context: Context, keyValue: String) {
	val mTPosX = -1f
	val mTPosY = -1f
	var mTAreaW = 0f
	var mTAreaH = 0f
	var mPX = 0f
	var mPY = 0f
	fun setTouchAreaPositions(x: Float, y: Float, scale: Float) {
		mPX = x
		mPY = y
		// With scale 1.5, both become 45.
		mTAreaH = 60 / 2 * scale
		mTAreaW = 60 / 2 * scale
	}

	var mKeyValue: String

	init {
		mKeyValue = keyValue
	}
}
