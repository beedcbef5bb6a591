/*
 * Runs as a bound Android service that hands clients an AIDL stub for driving serial ports. The
 * client first calls initSerialportKit, which attaches its receive callback to the deal bean and
 * passes the config array and bean to the subclass's init. Start, send and stop calls then go
 * straight to the SerialPortProxy singleton. Unbinding stops the service and kills its own
 * process.
 */
package com.dalmelia.serialport

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process
import com.dalmelia.serialport.bean.AbstractDealBean
import com.dalmelia.serialport.bean.DealBeanProxy
import com.dalmelia.serialport.log.SerialLog

abstract class AbstractSerialPortService:Service() {

    private val TAG = "SerialService"
    abstract fun init(config: Array<SerialportConfigBean>, dealBean: AbstractDealBean)

    override fun onBind(intent: Intent): IBinder {
        SerialLog.i(TAG, "消息服务已绑定")
        return mSerialStub
    }

    /**
     * 创建消息服务
     */
    override fun onCreate() {
        SerialLog.i(TAG, "串口服务已创建")
        super.onCreate()
    }

    /**
     * 销毁消息服务
     */
    override fun onDestroy() {
        super.onDestroy()
        SerialLog.i(TAG, "串口服务已销毁")
    }

    override fun onUnbind(intent: Intent): Boolean {
        SerialLog.i(TAG, "串口服务已解绑")
        stopSelf()
        Process.killProcess(Process.myPid())
        return super.onUnbind(intent)
    }

    /**
     * Binder stub returned by every onBind; calls from other processes arrive on this process's
     * binder threads.
     */
    private val mSerialStub = object: ISerialProxy.Stub() {
        override fun initSerialportKit(
            config: Array<SerialportConfigBean>,
            dealBean: DealBeanProxy,
            cb: IReceiveCallback
        ) {
            // The callback is set before init runs, so the subclass's init already finds the
            // client's callback on the deal bean.
            dealBean.abstractDealBean.mReceiveCallback = cb
            init(config, dealBean.abstractDealBean)
        }

        override fun startSerialportKit(startCallback:IStartKitCallback) {
            SerialPortProxy.instance.startSerialportProxy(startCallback)
        }

        override fun sendData(
            sendData: ByteArray,
            callback: IReceiveCallback,
            devicePath: String,
            delayTime: Int
        ):Int {
            return SerialPortProxy.instance.serialportProxySendData(sendData, callback, devicePath, delayTime)
        }

        override fun stopSerialportKit() {
            SerialPortProxy.instance.stopSerialportProxy()
        }

    }

}
