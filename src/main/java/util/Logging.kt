package util

import android.content.Context

/** The unqualified forms the Kotlin files call; both hand on to [AppLog]. */
fun log(tag: String, message: String) = AppLog.log(null, tag, message)

fun toast(context: Context, message: String) = AppLog.showMessage(context, message)
