/*
 * Builds the commands for a card-payment terminal exchange and sends them over the serial kit with
 * the shared callback. Transaction commands take an identification code, converted with
 * long2Bytes(…, 8). That code is passed to FrameBuilder.buildSendBean with length 0x04, placed
 * after any price, result or cmd fields copied in beforehand. getCardMdbInfo and responseReadCard
 * send only a code and an address, with an empty payload. Nothing is stored between calls, so the
 * caller has to supply the same identification code to each related command.
 */
package com.dalmelia.motorserial.instruct

import com.dalmelia.motorserial.bean.MotorSendBean
import com.dalmelia.motorserial.data.MotorInstructCode
import com.dalmelia.serialport.IReceiveCallback
import com.dalmelia.serialport.instruct.AbstractInstruct
import com.dalmelia.serialport.kit.AbstractSerialPortKitImpl
import com.dalmelia.serialport.util.JavaUtils
import motor.packet.FrameBuilder

class NayaxInstruct(var serialPortKit: AbstractSerialPortKitImpl,
                    var callbackStub: IReceiveCallback.Stub)
    : AbstractInstruct() {

    /**
     * 获取卡Mdb资料指令
     */
    fun getCardMdbInfo(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        val motorSendBean = MotorSendBean(MotorInstructCode.INSTRUCT_NAYAX_INFO)
        motorSendBean.address = address
        // dataLength is set to 0 explicitly, so this frame declares no payload.
        motorSendBean.dataLength = 0
        serialPortKit.serialPortImplSendData(motorSendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    /**
     * 取消价格指令
     */
    fun cancelPrice(address: Int, identificationCode: Long, devicePath: String? = null, delayTime: Int = 50) {
        // Six-byte array with nothing copied in here. The identification code is passed for offset
        // 0 with length 0x04.
        val data = ByteArray(4 + 2)
        val packetBytes = FrameBuilder.buildSendBean(JavaUtils.long2Bytes(identificationCode, 8), 0, data, 0, 0x04, MotorInstructCode.INSTRUCT_NAYAX_CANCEL, address, data.size, data).toProtocolByteArray()
        serialPortKit.serialPortImplSendData(packetBytes, callbackStub, delayTime, devicePath)
    }

    /**
     * 发送金额指令
     */
    fun sendPrice(address: Int, price: Int, cmd: Int, identificationCode: Long, devicePath: String? = null, delayTime: Int = 50) {
        // Twelve bytes: price in bytes 0–3 and cmd in bytes 4–5. The identification code is passed
        // for offset 6 with length 0x04, reaching byte 9. This method writes nothing to bytes
        // 10–11.
        val data = ByteArray(4 + 2 + 4 + 2)
        System.arraycopy(JavaUtils.int2Byte4(price), 0, data, 0, 4)
        System.arraycopy(JavaUtils.int2Byte(cmd), 0, data, 4, 2)
        val packetBytes = FrameBuilder.buildSendBean(JavaUtils.long2Bytes(identificationCode, 8), 0, data, 6, 0x04, MotorInstructCode.INSTRUCT_NAYAX_SEND_PRICE, address, data.size, data).toProtocolByteArray()
        serialPortKit.serialPortImplSendData(packetBytes, callbackStub, delayTime, devicePath)
    }

    /**
     * 允许交易指令
     */
    fun responseAgree(address: Int, identificationCode: Long,devicePath: String? = null, delayTime: Int = 50) {
        val data = ByteArray(4 + 2)
        val packetBytes = FrameBuilder.buildSendBean(JavaUtils.long2Bytes(identificationCode, 8), 0, data, 0, 0x04, MotorInstructCode.INSTRUCT_NAYAX_AGREE_PAY, address, data.size, data).toProtocolByteArray()
        serialPortKit.serialPortImplSendData(packetBytes, callbackStub, delayTime, devicePath)
    }

    /**
     * Nayax耗材交易回应消息-副柜
     * @param outGoodResult 出货情况 00:成功  02:失败
     * @param cmd 指令码
     */
    fun sendOutGoodResult(address: Int, outGoodResult: Int, cmd: Int, identificationCode: Long, devicePath: String? = null, delayTime: Int = 50) {
        // Seven bytes: the result in byte 0, cmd in bytes 1–2, and the identification code for
        // offset 3 with length 0x04, up to byte 6. Example: an outGoodResult of 2 puts 0x02 in
        // byte 0, the failure value named in the doc comment.
        val data = ByteArray(1 + 2 + 4)
        System.arraycopy(JavaUtils.int2Byte1(outGoodResult), 0, data, 0, 1)
        System.arraycopy(JavaUtils.int2Byte(cmd), 0, data, 1, 2)
        val packetBytes = FrameBuilder.buildSendBean(JavaUtils.long2Bytes(identificationCode, 8), 0, data, 3, 0x04, MotorInstructCode.INSTRUCT_NAYAX_OUT_GOOD_RESULT, address, data.size, data).toProtocolByteArray()
        serialPortKit.serialPortImplSendData(packetBytes, callbackStub, delayTime, devicePath)
    }

    /**
     * 返回刷卡信息指令
     */
    fun responseReadCard(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        // An empty array, so dataLength is 0 while dataByte is still a non-null array.
        val data = ByteArray(0)
        val motorSendBean = MotorSendBean(MotorInstructCode.INSTRUCT_NAYAX_READ_CARD)
        motorSendBean.address = address
        motorSendBean.dataLength = data.size
        motorSendBean.dataByte = data
        serialPortKit.serialPortImplSendData(motorSendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    /**
     * nayax 交易结束通知
     */
    fun sendPriceEnd(address: Int, outGoodResult: Int, cmd: Int, devicePath: String? = null, delayTime: Int = 50) {
        // Here outGoodResult takes four bytes (0–3) via int2Byte4, unlike the one-byte result in
        // sendOutGoodResult. cmd is passed for offset 4 with length 0x02, and no identification
        // code is sent.
        val data = ByteArray(4 + 2)
        System.arraycopy(JavaUtils.int2Byte4(outGoodResult), 0, data, 0, 4)
        val packetBytes = FrameBuilder.buildSendBean(JavaUtils.int2Byte(cmd), 0, data, 4, 0x02, MotorInstructCode.INSTRUCT_NAYAX_SEND_PRICE_END, address, data.size, data).toProtocolByteArray()
        serialPortKit.serialPortImplSendData(packetBytes, callbackStub, delayTime, devicePath)
    }


}
