package com.dalmelia.serialport.log

import android.util.Log

/**
 * The serial library's log. Each line goes to logCallback when the app installs one, else to
 * android.util.Log.
 */
object SerialLog {

    interface LogCallback {
        fun onLog(priority: Int, tag: String, msg: String)
    }

    var logCallback: LogCallback? = null

    fun i(tag: String, msg: String) = log(Log.INFO, tag, msg)

    fun d(tag: String, msg: String) = log(Log.DEBUG, tag, msg)

    fun w(tag: String, msg: String) = log(Log.WARN, tag, msg)

    fun e(tag: String, msg: String) = log(Log.ERROR, tag, msg)

    fun e(tag: String, e: Throwable) = log(Log.ERROR, tag, Log.getStackTraceString(e))

    private fun log(priority: Int, tag: String, msg: String) {
        logCallback?.onLog(priority, tag, msg) ?: Log.println(priority, tag, msg)
    }
}
