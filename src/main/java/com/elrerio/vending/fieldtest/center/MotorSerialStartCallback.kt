package com.elrerio.vending.fieldtest.center

import android.util.Log
import com.dalmelia.serialport.IStartKitCallback

/**
 * Turns a serial kit's start result (motor board or robot arm) into resultCallBack's Boolean: -1
 * and 1 are success.
 */
class MotorSerialStartCallback(private val resultCallBack: (Boolean) -> Unit) : IStartKitCallback.Stub() {
    private val TAG = "MotorSerialStartCallback"

    override fun onRuntimeError(eventCode: Int) {
        Log.i(TAG, "收到特殊事件eventCode=$eventCode")
    }

    override fun onStartKitResult(errorCode: Int, devicePath: String) {
        when (errorCode) {
            -1, 1 -> {
                resultCallBack(true)
                Log.i(TAG, "启动串口($devicePath)组件成功，结果码:$errorCode")
            }

            else -> {
                resultCallBack(false)
                Log.e(TAG, "启动串口($devicePath)组件失败，错误码:$errorCode")
            }
        }
    }
}
