/*
 * Sends hardware-level frames through the injected serial-port kit: a UPS state, a version query
 * and three upgrade steps. Each reply goes to the shared callbackStub. Most methods fill a
 * MotorSendBean and call toProtocolByteArray, but sendUPS gets its bean from
 * FrameBuilder.buildSendBean instead. Each call sends one independent frame, and the class neither
 * tracks nor enforces the ready, launch and content order of an upgrade.
 */
package com.dalmelia.motorserial.instruct

import com.dalmelia.motorserial.bean.MotorSendBean
import com.dalmelia.motorserial.data.MotorInstructCode
import com.dalmelia.serialport.IReceiveCallback
import com.dalmelia.serialport.instruct.AbstractInstruct
import com.dalmelia.serialport.kit.AbstractSerialPortKitImpl
import com.dalmelia.serialport.util.JavaUtils
import motor.packet.FrameBuilder

class HardWareInstruct(
    var serialPortKit: AbstractSerialPortKitImpl,
    var callbackStub: IReceiveCallback.Stub
) : AbstractInstruct() {

    fun sendUPS(address: Int,
                state: Int,
                devicePath: String? = null,
                delayTime: Int = 50) {

        // state becomes a one-byte array through JavaUtils.intToByte. frameBytes is a single zero
        // byte, passed to buildSendBean in two argument positions.
        val data = JavaUtils.intToByte(state, 1)
        val frameBytes = byteArrayOf(
            0x0
        )

        val upsSendBean = FrameBuilder.buildSendBean(data, 0, frameBytes, 0, 1, MotorInstructCode.INSTRUCT_UPS, address, 1, frameBytes)

        serialPortKit.serialPortImplSendData(
            data = upsSendBean.toProtocolByteArray(),
            receiveCallback = callbackStub,
            delayTime = delayTime,
            devicePath = devicePath
        )
    }

    fun getHardVersion(address: Int,
                       devicePath: String? = null,
                       delayTime: Int = 50) {

        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_GET_VERSION)
        sendBean.address = address
        sendBean.dataLength = 2

        // The version request carries two zero bytes as its payload.
        val dataByte = ByteArray(2)
        dataByte[0] = 0x00.toByte()
        dataByte[1] = 0x00.toByte()

        sendBean.dataByte = dataByte

        serialPortKit.serialPortImplSendData(
            data = sendBean.toProtocolByteArray(),
            receiveCallback = callbackStub,
            delayTime = delayTime,
            devicePath = devicePath
        )
    }

    /**
     * 准备更新
     * @param data 数据包长度，两个 BYTE
     */
    fun upgradeReady(address: Int,
                     data: ByteArray,
                     devicePath: String? = null,
                     delayTime: Int = 50) {

        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_UPGRADE_READY)
        sendBean.address = address
        // dataLength is fixed at 2 whatever data.size is, so the caller must supply exactly the
        // two bytes of packet length that the KDoc describes.
        sendBean.dataLength = 2

        sendBean.dataByte = data

        serialPortKit.serialPortImplSendData(
            data = sendBean.toProtocolByteArray(),
            receiveCallback = callbackStub,
            delayTime = delayTime,
            devicePath = devicePath
        )
    }

    /**
     * 开始更新
     * @param updateSize 升级包总包长 2字节
     */
    fun upgradeLaunch(address: Int,
                      updateSize: Int,
                      devicePath: String? = null,
                      delayTime: Int = 50) {

        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_UPGRADE_LAUNCH)
        sendBean.address = address
        sendBean.dataLength = 2

        // dataLength stays 2, so the int2Byte result for updateSize is expected to fill the
        // two-byte total length the KDoc describes.
        sendBean.dataByte = JavaUtils.int2Byte(updateSize)

        serialPortKit.serialPortImplSendData(
            data = sendBean.toProtocolByteArray(),
            receiveCallback = callbackStub,
            delayTime = delayTime,
            devicePath = devicePath
        )
    }

    /**
     * 发送升级包内容
     * @param data      升级包内容
     */
    fun upgradeIng(address: Int,
                   data: ByteArray,
                   devicePath: String? = null,
                   delayTime: Int = 50) {

        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_UPGRADE_ING)
        sendBean.address = address
        // The length follows the chunk, so each call can send a piece of the upgrade content of a
        // different size. An empty array gives a dataLength of 0.
        sendBean.dataLength = data.size

        sendBean.dataByte = data

        serialPortKit.serialPortImplSendData(
            data = sendBean.toProtocolByteArray(),
            receiveCallback = callbackStub,
            delayTime = delayTime,
            devicePath = devicePath
        )
    }

}
