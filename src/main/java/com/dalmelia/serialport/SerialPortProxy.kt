/*
 * Process-wide singleton that forwards every serial call unchanged to one PortRegistry, so all
 * callers share the same port state.
 */
package com.dalmelia.serialport

import com.dalmelia.serialport.bean.AbstractDealBean
import serialport.proxy.PortRegistry

class SerialPortProxy private constructor(){

    private val mProxyImpl:PortRegistry= PortRegistry()

    fun initSerialportProxy(configBean: Array<SerialportConfigBean>, abstractDealBean: AbstractDealBean){
        mProxyImpl.initSerialportProxy(configBean, abstractDealBean)
    }

    /**
     * delayTime defaults to 50 only for Kotlin callers; the service's stub always passes the
     * client's own value.
     */
    fun serialportProxySendData(data: ByteArray?, receiveCallback: IReceiveCallback?, devicePath: String, delayTime:Int = 50): Int {
        return mProxyImpl.serialportProxySendData(data, receiveCallback, devicePath, delayTime)
    }

    fun startSerialportProxy(cb: IStartKitCallback){
        mProxyImpl.startSerialportProxy(cb)
    }

    fun stopSerialportProxy(){
        mProxyImpl.stopSerialportProxy()
    }

    /**
     * The holder object is initialised on first access, which creates the single instance once.
     */
    private object InstanceHolder {
        // 静态内部类，仅在类首次被调用时初始化一次
        val proxy = SerialPortProxy()
    }

    companion object {
        //获取单列对象
        val instance: SerialPortProxy = InstanceHolder.proxy
    }
}
