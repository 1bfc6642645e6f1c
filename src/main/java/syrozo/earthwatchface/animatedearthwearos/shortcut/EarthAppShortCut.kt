/*
 * Keeps four named corner touch areas in a map keyed by each area's key string, maps shortcut type
 * numbers to labels, and launches another app's main activity by package and class name. The
 * constructor creates the areas, opens the app's private preferences, reads the stored corner
 * positions and then registers every area. A failed launch shows a toast instead of throwing.
 */
package syrozo.earthwatchface.animatedearthwearos.shortcut

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

import syrozo.earthwatchface.animatedearthwearos.R

import java.util.HashMap
import util.toast

class EarthAppShortCut(var context: Context) {
  var sharedPreferences: SharedPreferences

  var mScale = 0f

  var mIsRound = false
  val mInteractiveAreas = HashMap<String, EarthCheckInteractiveArea>()

  var mShortcutTLeft: EarthCheckInteractiveArea
  var mShortcutTRight: EarthCheckInteractiveArea
  var mShortcutBLeft: EarthCheckInteractiveArea
  var mShortcutBRight: EarthCheckInteractiveArea
  fun addShortcutInteractiveArea(mArea: EarthCheckInteractiveArea) {
    // Keys come from the area's mKeyValue, so adding an area whose key is already present replaces
    // the earlier one.
    mInteractiveAreas[mArea.mKeyValue] = mArea
  }

  var mType = 0
  fun executeShortcut(appPackage: String?, appClass: String?) {

    var mAppIntent = Intent()
    mAppIntent.action = Intent.ACTION_MAIN
    // Both arguments must be non-null; a null throws here, outside the try below, so no toast is
    // shown.
    mAppIntent.component = ComponentName(appPackage!!, appClass!!)
    // Starting an activity from a non-Activity context requires this flag.
    mAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    var appLaunchStatus = false
    try {
      context.startActivity(mAppIntent)
      // This is set only after startActivity returns, so any exception, such as no activity
      // matching the component, leaves it false.
      appLaunchStatus = true
    } catch (e: Exception) {
    }

    // -------------------------- app not installed --------------------------------
    if (!appLaunchStatus) {
      toast(context, "app not installed")
    }
  }

  /**
   * For example, 5 gives "G.Maps"; any value outside 0 to 9, such as -1, falls through to the
   * empty string.
   */
  fun getShortCutType(mType: Int): String {
    when (mType) {
      0 -> return "Flash"
      1 -> return "Settings"
      2 -> return "Translate"
      3 -> return "Alarm"
      4 -> return "Timer"
      5 -> return "G.Maps"
      6 -> return "Calendar"
      7 -> return "G.Play"
      8 -> return "Stopwatch"
      9 -> return "Find.Phone"
    }
    return ""
  }

  init {
    mShortcutTLeft = EarthCheckInteractiveArea(context, "SHORTCUT_TLEFT")
    mShortcutTRight = EarthCheckInteractiveArea(context, "SHORTCUT_TRIGHT")
    mShortcutBLeft = EarthCheckInteractiveArea(context, "SHORTCUT_BLEFT")
    mShortcutBRight = EarthCheckInteractiveArea(context, "SHORTCUT_BRIGHT")
    this.context = context
    val mPaint = Paint()
    mPaint.color = Color.WHITE
    mPaint.typeface = Typeface.createFromAsset(context.assets, "date_font.ttf")
    mPaint.textAlign = Paint.Align.CENTER
    mPaint.textSize = 20f
    mPaint.style = Paint.Style.FILL
    mPaint.isAntiAlias = true
    sharedPreferences = context.getSharedPreferences(
        context.resources.getString(R.string.app_name), Context.MODE_PRIVATE
    )
    sharedPreferences.edit()
    // Each getInt yields -1 when its key is absent.
    val mTLeftPos = sharedPreferences.getInt("tl_position", -1)
    val mTRightPos = sharedPreferences.getInt("tr_position", -1)
    val mBLeftPos = sharedPreferences.getInt("bl_position", -1)
    val mBRightPos = sharedPreferences.getInt("br_position", -1)

    addShortcutInteractiveArea(mShortcutBLeft)
    addShortcutInteractiveArea(mShortcutBRight)
    addShortcutInteractiveArea(mShortcutTRight)
    addShortcutInteractiveArea(mShortcutTLeft)
  }
}
