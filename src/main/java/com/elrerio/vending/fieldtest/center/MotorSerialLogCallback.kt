package com.elrerio.vending.fieldtest.center

import android.util.Log
import com.dalmelia.serialport.log.SerialLog

/**
 * Takes the serial library's log lines into the app's log.
 */
class MotorSerialLogCallback : SerialLog.LogCallback {
    override fun onLog(priority: Int, tag: String, msg: String) {
        Log.println(priority, tag, msg)
    }
}
