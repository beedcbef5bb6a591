/*
 * Base for decoded replies; subclasses parse the raw bytes in toProtocolBean and return true when
 * the reply should be delivered.
 */
package com.dalmelia.serialport.bean

/**
 * @description: 下行包装，用于外部开发一些通信协议的bean可以实现toProtocolBean接口方法以达到内部转化的功能
 */
abstract class ReceiverBean{
    var cmd: Int = 0
    var data:String = ""
    var dataByte = ByteArray(0)

    abstract fun toProtocolBean(receiverData: ByteArray):Boolean;
}
