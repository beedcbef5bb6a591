/*
 * Base for outgoing commands, where each subclass turns cmd and its data into bytes.
 */
package com.dalmelia.serialport.bean

/**
 * @description: 通信包装的bean，用于外部开发一些通信协议的bean可以实现toProtocolByteArray接口方法以达到内部转化的功能
 */
abstract class AbstractSendSerialBean(var cmd: Int) {

    var dataByte: ByteArray = ByteArray(0)
    var data: String = ""

    abstract fun toProtocolByteArray(): ByteArray
}
