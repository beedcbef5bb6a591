/*
 * Owns the SolneTra serial connection as a singleton: init opens the given ports through
 * SolneTraSerialPortKit, and one callback handles every reply. That callback republishes each
 * reply's text on SerialFlowUtil.serialValue and also emits SUCCESS on serialFlowState when the
 * text contains it.
 */
package com.elrerio.vending.fieldtest.center

import android.content.Context
import android.util.Log
import com.elrerio.vending.fieldtest.util.SerialFlowUtil
import com.dalmelia.annuorebot.SolneTraSerialPortKit
import com.dalmelia.annuorebot.instruct.SolneTraInstruct
import com.dalmelia.serialport.SerialportConfigBean
import com.dalmelia.serialport.bean.ReceiverBean
import com.dalmelia.serialport.callback.ISerialportResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object SolneTraSerialCenter {
    private val TAG: String = "SolneTraSerialCenter"
    /**
     * Created with no replay or buffer, so each emit suspends until the current subscribers take
     * the value, and the value is lost if none are subscribed.
     */
    val serialFlowState = MutableSharedFlow<String>()
    private val mReceiverCallback: ISerialportResponseCallback = object : ISerialportResponseCallback {
        override fun onResponse(protocolBean: ReceiverBean, devicePath: String) {
            Log.i(TAG, "收到数据处理 SolneTraSerialCenter" + protocolBean.data)
            // emit suspends, so each emit runs in a fresh IO-scope coroutine; the two launches are
            // independent, so their order is not guaranteed.
            CoroutineScope(Dispatchers.IO).launch {
                SerialFlowUtil.serialValue.emit(protocolBean.data)
            }
            if (protocolBean.data.contains("SUCCESS")) {
                Log.i(TAG, "制作成功 允许制作下一杯")
                CoroutineScope(Dispatchers.IO).launch {
                    serialFlowState.emit("SUCCESS")
                }
            }
        }
    }

    fun init(context: Context, deviceList: List<String>, baudRateValue: Int, resultCallBack: (hasSuccess: Boolean) -> Unit) {
        // Builds one config per device path, all sharing the given baud rate; an empty list gives
        // an empty array.
        val config = Array(deviceList.size) { index -> SerialportConfigBean(deviceList[index], baudRateValue, 0, 0) }
        SolneTraSerialPortKit.initSerialPortKit()
        SolneTraSerialPortKit.startSerialPortKit(context, MotorSerialStartCallback(resultCallBack), config, mReceiverCallback)
    }

    fun stopSerial(context: Context) {
        SolneTraSerialPortKit.stopSerialPortKit(context)
    }

    fun getSolneTraInstruct(): SolneTraInstruct? {
        return SolneTraSerialPortKit.getHardWareInstruct()
    }
}
