/*
 * Single process-wide entry point wrapping one SolneTraSerialKit. initSerialPortKit supplies the
 * receiver and deal beans, startSerialPortKit forwards context, callbacks and port configs, and
 * stopSerialPortKit needs only a context. getHardWareInstruct hands out the command builder. The
 * object keeps no state beyond the wrapped kit, so every call acts on that one instance.
 */
package com.dalmelia.annuorebot

import android.content.Context
import solneTra.kit.SolneTraSerialKit
import solneTra.receiver.SolneTraReceiverBean
import com.dalmelia.annuorebot.bean.SolneTraDealBean
import com.dalmelia.annuorebot.instruct.SolneTraInstruct
import com.dalmelia.serialport.IStartKitCallback
import com.dalmelia.serialport.SerialportConfigBean
import com.dalmelia.serialport.callback.ISerialportResponseCallback

object SolneTraSerialPortKit {

    /**
     * Built on first use of the object and shared by every method below.
     */
    private val solneTraSerialPortKitImpl: SolneTraSerialKit = SolneTraSerialKit("SolneTraSerialPortKitImpl")

    /**获取硬件命令实例*/
    fun getHardWareInstruct(): SolneTraInstruct? {
        try {
            return solneTraSerialPortKitImpl.solneTraInstruct
        } catch (e: Exception) {
            // Any exception from reading the instance is swallowed and becomes null, so callers
            // must check for null before sending commands.
            return null
        }
    }

    /**初始化串口通讯类*/
    fun initSerialPortKit() {
        // Pairs the SolneTra receiver bean with SolneTraDealBean, which splits incoming bytes into
        // fixed-length frames.
        solneTraSerialPortKitImpl.initSerialportKitImpl(
                SolneTraReceiverBean(),
                SolneTraDealBean()
        )
    }

    /**外部强制启动串口通讯*/
    fun startSerialPortKit(
            context: Context,
            startKitCallback: IStartKitCallback,
            configBean: Array<SerialportConfigBean>,
            responseCallback: ISerialportResponseCallback?
    ) {
        solneTraSerialPortKitImpl.startSerialportKitImpl(context, startKitCallback, configBean, responseCallback)
    }

    /**强制停止串口通讯*/
    fun stopSerialPortKit(context: Context) {
        solneTraSerialPortKitImpl.stopSerialportKitImpl(context)
    }

}
