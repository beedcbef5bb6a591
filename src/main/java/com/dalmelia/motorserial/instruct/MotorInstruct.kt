/*
 * Builds command frames for a motor board and writes them to a serial port, with one public method
 * per command. Each method fills a payload byte array at fixed offsets with channel numbers, a
 * layer, an orderId or flags. It wraps that payload with a command code and a board address in a
 * MotorSendBean, built either directly or through FrameBuilder.buildSendBean. It then passes
 * toProtocolByteArray() to serialPortKit.serialPortImplSendData along with callbackStub, delayTime
 * and devicePath. No state is kept between calls beyond the two constructor properties, so methods
 * can be called in any order, and replies come back through callbackStub rather than as return
 * values. sendPenetrate is the one path that skips MotorSendBean and sends the caller's bytes as
 * they are.
 */
package com.dalmelia.motorserial.instruct

import com.dalmelia.motorserial.bean.MotorSendBean
import com.dalmelia.motorserial.data.MotorInstructCode
import com.dalmelia.serialport.IReceiveCallback
import com.dalmelia.serialport.instruct.AbstractInstruct
import com.dalmelia.serialport.kit.AbstractSerialPortKitImpl
import com.dalmelia.serialport.util.JavaUtils
import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import motor.packet.FrameBuilder

/**
 * Both properties are var, so a caller can swap the port kit or the callback after construction;
 * each later send uses whichever values are current when it is called.
 */
class MotorInstruct(
    var serialPortKit: AbstractSerialPortKitImpl,
    var callbackStub: IReceiveCallback.Stub
) : AbstractInstruct() {
    /**
     * 透传十六进制数据
     */
    fun sendPenetrate(data: String,   devicePath: String? = null,delayTime: Int = 50) {
        // The hex text becomes raw bytes that are sent without a MotorSendBean, so this method
        // adds no address, command code or length; data must already hold the whole frame the
        // board expects.
        val bytes = JavaUtils.hexStringToByte(data)
        // devicePath and delayTime go straight to the port kit, as in every method here; their
        // defaults are null and 50, and this class never interprets either value.
        serialPortKit.serialPortImplSendData(bytes, callbackStub, delayTime, devicePath)
    }
    /**
     * 发送售货机指令
     */
    fun sendSellMedicine(address: Int, startChanelNoId: Int, endChanelNoId: Int, orderId: Long,devicePath: String? = null, delayTime: Int = 50) {
        // The payload is 12 bytes: start channel at 0..1, end channel at 2..3 and orderId at
        // 4..11.
        val len: Int = 12
        val dataArr = ByteArray(len)
        val startChanelNoIdByte = JavaUtils.int2Byte(startChanelNoId)
        // Only the first 2 bytes of the int2Byte result are copied, so each channel number travels
        // as a 2-byte field.
        System.arraycopy(startChanelNoIdByte, 0, dataArr, 0, 2)
        val endChanelNoIdByte = JavaUtils.int2Byte(endChanelNoId)
        System.arraycopy(endChanelNoIdByte, 0 , dataArr, 2, 2)
        val sellSnByte = JavaUtils.long2Bytes(orderId)
        // sellSnByte is passed with target offset 4 and count 8, which matches bytes 4..11.
        // dataArr is both that target and the payload passed last, so the channel bytes written
        // above stay in the frame. The command code is INSTRUCT_SHIPMENTS, the same code the
        // single-channel setShipments uses with a 10-byte payload.
        val protoBean: MotorSendBean = FrameBuilder.buildSendBean(sellSnByte, 0, dataArr, 4, 8, MotorInstructCode.INSTRUCT_SHIPMENTS, address, len, dataArr)
        serialPortKit.serialPortImplSendData(protoBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }
    @JvmOverloads
    fun setShipments(address: Int, channelNoId: Int, orderId: Long, channelType: Int = 0,devicePath: String? = null, delayTime: Int = 50) {
        // 使用40指令，格式：两个字节货道号 + 8 个字节 orderID
        val len: Int = 10
        val dataArr = ByteArray(len)
        val chanelNoIdByte = JavaUtils.int2Byte(channelNoId)
        System.arraycopy(chanelNoIdByte, 0, dataArr, 0, 2)

        val sellSnByte = JavaUtils.long2Bytes(orderId)
        // The offsets passed are 0 into sellSnByte and 2 into dataArr with a count of 8, so
        // orderId sits right after the 2-byte channel field and ends at byte 9, the last index of
        // the 10-byte payload.
        val protoBean: MotorSendBean = FrameBuilder.buildSendBean(sellSnByte, 0, dataArr, 2, 8, MotorInstructCode.INSTRUCT_SHIPMENTS, address, len, dataArr)
        serialPortKit.serialPortImplSendData(protoBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 指甲油电机
     */
    @Deprecated(
        message = "指甲油电机，暂时废弃",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("")
    )
    /**
     * Deprecated at WARNING level, so calls still compile. The payload is one count byte, two
     * bytes per channel, then 8 bytes of orderId; for example, 3 channels give 1 + 6 + 8 = 15
     * bytes.
     */
    fun setShipments(address: Int, channelNoIdList: IntArray, orderId: Long,  devicePath: String? = null,delayTime: Int = 50) {
        val len: Int = 1 + 2 * channelNoIdList.size + 8
        val dataArr = ByteArray(len)
        // Only the first byte from int2Byte1 is copied, so the channel count takes a single byte
        // at offset 0.
        val chanelId = JavaUtils.int2Byte1(channelNoIdList.size)
        System.arraycopy(chanelId, 0, dataArr, 0, 1)
        // 货道号按升序排列
        for (i in channelNoIdList.indices) {
            // Exchange sort: for each i, any later smaller value is swapped into position i, which
            // leaves the array ascending. It reorders the caller's IntArray in place rather than a
            // copy. Trace for [7, 2, 5]: i=0 swaps 7 and 2 to give [2, 7, 5]; i=1 swaps 7 and 5 to
            // give [2, 5, 7].
            for (j in i + 1 until channelNoIdList.size) {
                if (channelNoIdList[i] > channelNoIdList[j]) {
                    val temp = channelNoIdList[j]
                    channelNoIdList[j] = channelNoIdList[i]
                    channelNoIdList[i] = temp
                }
            }
        }
        for (i in channelNoIdList.indices) {
            val chanelNoIdByte = JavaUtils.int2Byte(channelNoIdList[i])
            // Channel i goes to bytes 1+2i and 2+2i, after the count byte, so the sorted [2, 5, 7]
            // fills bytes 1..2, 3..4 and 5..6.
            System.arraycopy(chanelNoIdByte, 0, dataArr, 1 + (2 * i), 2)
        }
        val sellSnByte = JavaUtils.long2Bytes(orderId)
        // orderId starts right after the last channel field; with 3 channels that offset is 7, and
        // it fills bytes 7..14.
        System.arraycopy(sellSnByte, 0, dataArr, 1 + 2 * channelNoIdList.size, 8)
        // The bean is built directly rather than through FrameBuilder, and address, dataLength and
        // dataByte are all set before toProtocolByteArray is called.
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_SHIPMENTS)
        sendBean.address = address
        sendBean.dataLength = len
        sendBean.dataByte = dataArr
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 多货道出货，使用42指令
     */
    fun setShipmentsLift(address: Int, channelNoIdList: MutableList<Int>, orderId: Long,  devicePath: String? = null,delayTime: Int = 50) {
        // Uses the same count, channels, orderId layout as the IntArray setShipments, but the
        // channels keep the list's order and the command is INSTRUCT_SHIPMENTS_LIFT. An empty list
        // gives len 9: a count byte for 0, then orderId at 1..9.
        val len: Int = 1 + 2 * channelNoIdList.size + 8
        val dataArr = ByteArray(len)
        val chanelId = JavaUtils.int2Byte1(channelNoIdList.size)
        System.arraycopy(chanelId, 0, dataArr, 0, 1)
        for (i in channelNoIdList.indices) {
            val chanelNoIdByte = JavaUtils.int2Byte(channelNoIdList[i])
            // Each channel is written as 2 bytes at 1 + 2i; a list of [4, 9] fills bytes 1..2 and
            // 3..4, and orderId then starts at offset 5.
            System.arraycopy(chanelNoIdByte, 0, dataArr, 1 + (2 * i), 2)
        }

        val sellSnByte = JavaUtils.long2Bytes(orderId)
        System.arraycopy(sellSnByte, 0, dataArr, 1 + 2 * channelNoIdList.size, 8)
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_SHIPMENTS_LIFT)
        sendBean.address = address
        sendBean.dataLength = len
        sendBean.dataByte = dataArr
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 查询货道状态
     */
    fun queryChannelStatus(address: Int,  devicePath: String? = null,delayTime: Int = 50) {
        // ByteArray starts zero-filled and nothing writes into it, so this query carries only the
        // command code, the address and two zero bytes.
        val len: Int = 2
        val dataArr = ByteArray(len)
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_INQUIRE_ONE_CHANNEL)
        sendBean.address = address
        sendBean.dataLength = len
        sendBean.dataByte = dataArr
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * Sends the same untouched 2-byte payload as queryChannelStatus and differs from it only in
     * the command code, INSTRUCT_INFRARED_CHECK.
     */
    fun queryInfrared(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        val len: Int = 2
        val dataArr = ByteArray(len)
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_INFRARED_CHECK)
        sendBean.address = address
        sendBean.dataLength = len
        sendBean.dataByte = dataArr
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * isOpen is an Int, unlike the Boolean in unlockRFIDDoor, so the caller picks the value that
     * int2Byte1 turns into the flag byte.
     */
    fun setInfraredState(address: Int, isOpen: Int, devicePath: String? = null, delayTime: Int = 50) {
        var len: Int = 2
        var dataArr = ByteArray(len)
        val chanelNoIdByte = JavaUtils.int2Byte1(isOpen)
        // One byte for isOpen goes to offset 0, and byte 1 of the 2-byte payload stays zero.
        val protoBean = FrameBuilder.buildSendBean(chanelNoIdByte, 0, dataArr, 0, 1, MotorInstructCode.INSTRUCT_INFRARED_SET, address, len,dataArr)
        serialPortKit.serialPortImplSendData(protoBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 查询全部货道状态
     */
    fun queryAllChannelStatus(address: Int, devicePath: String? = null,delayTime: Int = 50) {
        // A whole-board query with no channel number in the payload; its 2 bytes stay zero and
        // only INSTRUCT_INQUIRE_ALL_CHANNEL tells it apart from queryChannelStatus.
        val len: Int = 2
        val dataArr = ByteArray(len)
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_INQUIRE_ALL_CHANNEL)
        sendBean.address = address
        sendBean.dataLength = len
        sendBean.dataByte = dataArr
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 查询售货完成
     */
    fun sendInquireShipment(address: Int, orderId: Long, devicePath: String? = null, delayTime: Int = 50) {
        // len equals the size of orderId, so the count of 8 at target offset 0 passed to
        // buildSendBean covers the whole payload with no spare byte.
        val len: Int = 8
        val dataArr = ByteArray(len)

        val sellSnByte = JavaUtils.long2Bytes(orderId)
        // Sends only the 8-byte orderId as payload. setShipmentsRobot sends the same code with a
        // 10-byte payload.
        val protoBean = FrameBuilder.buildSendBean(sellSnByte, 0, dataArr, 0, 8, MotorInstructCode.INSTRUCT_INQUIRE_SHIPMENT, address, len, dataArr)
        serialPortKit.serialPortImplSendData(protoBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 查询获取电机固件版本
     */
    fun getVersion(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        // Like the other query methods, this sends a zero-filled 2-byte payload, and any reply
        // comes back through callbackStub rather than as a return value.
        val len: Int = 2
        val dataArr = ByteArray(len)
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_GET_VERSION)
        sendBean.address = address
        sendBean.dataLength = len
        sendBean.dataByte = dataArr
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)

    }

    /**
     * 查询单个锁状态
     */
    @Deprecated(
        message = "查询锁的状态 暂时弃用",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("")
    )
    /**
     * DeprecationLevel.ERROR makes any Kotlin call to this method a compile error; the same holds
     * for every ERROR-level method below.
     */
    fun singleLock(address: Int, chanelNoId: Int,  devicePath: String? = null,delayTime: Int = 50) {
        val len: Int = 2
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_INQUIRE_ONE_LOCK_STATE)
        sendBean.address = address
        sendBean.dataLength = len
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 查询所有锁的状态
     */
    @Deprecated(
        message = "查询所有锁的状态 暂时弃用",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("")
    )
    fun wholeLock(address: Int, devicePath: String? = null,delayTime: Int = 50) {
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_INQUIRE_ALL_LOCK_STATE)
        sendBean.address = address
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 还书指令，暂时弃用
     */
    @Deprecated(
        message = "还书指令，已经废弃",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("")
    )
    fun returnBooks(address: Int, isOpenInfraRed: Boolean, devicePath: String? = null,delayTime: Int = 50) {
        // A nine-byte payload in which only byte 0 is written, as 0x01 when isOpenInfraRed is true
        // and 0x00 otherwise; bytes 1..8 stay zero.
        val dataArr = ByteArray(9)
        if (isOpenInfraRed) {
            dataArr[0] = 0x01
        } else {
            dataArr[0] = 0x00
        }
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_RETURN_BOOK)
        sendBean.address = address
        sendBean.dataLength = dataArr.size
        sendBean.dataByte = dataArr
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 合并货道
     */
    @Deprecated(
        message = "旧合并货道方法，已经废弃",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("")
    )
    fun mergeShipments(address: Int, code: Int, devicePath: String? = null,delayTime: Int = 50) {
        val dataArr = ByteArray(2)
        // code goes through int2Byte, and its first 2 bytes fill the whole 2-byte payload under
        // INSTRUCT_MERGE_LAND.
        val mergeShipmentsByte = JavaUtils.int2Byte(code)
        val protoBean =
            FrameBuilder.buildSendBean(mergeShipmentsByte, 0, dataArr, 0, 2, MotorInstructCode.INSTRUCT_MERGE_LAND, address, 2, dataArr)
        serialPortKit.serialPortImplSendData(protoBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 拆分货道
     */
    @Deprecated(
        message = "旧拆分货道方法，已经废弃",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("")
    )
    fun splitShipment(address: Int, splitCmd: Int, devicePath: String? = null,delayTime: Int = 50) {
        val dataArr = ByteArray(2)
        // Uses the same 2-byte layout as the first mergeShipments, with splitCmd in place of code
        // and INSTRUCT_SPLIT_LAND as the command.
        val splitShipmentByte = JavaUtils.int2Byte(splitCmd)
        val protoBean =
            FrameBuilder.buildSendBean(splitShipmentByte, 0, dataArr, 0, 2, MotorInstructCode.INSTRUCT_SPLIT_LAND, address, 2, dataArr)
        serialPortKit.serialPortImplSendData(protoBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 升降机接口回退出货（根据层）
     */
    fun goBackLayerShipment(address: Int, layer: Int, orderId: Long,  devicePath: String? = null,delayTime: Int = 50) {
        val len: Int = 10
        val dataArr = ByteArray(len)
        val chanelNoIdByte = JavaUtils.int2Byte(layer)
        System.arraycopy(chanelNoIdByte, 0, dataArr, 0, 2)
        val sellSnByte = JavaUtils.long2Bytes(orderId)
        // The layer number takes the channel slot: layer at 0..1, orderId at 2..9. goBackShipment
        // uses the same layout with its own command.
        val protoBean = FrameBuilder.buildSendBean(sellSnByte, 0, dataArr, 2, 8, MotorInstructCode.INSTRUCT_GO_BACK_LAYER_SHIPMENT, address, len, dataArr)
        serialPortKit.serialPortImplSendData(protoBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 回退出货（根据货道）
     */
    fun goBackShipment(address: Int, chanelNoId: Int, orderId: Long,  devicePath: String? = null,delayTime: Int = 50) {
        val len: Int = 10
        val dataArr = ByteArray(len)
        val chanelNoIdByte = JavaUtils.int2Byte(chanelNoId)
        System.arraycopy(chanelNoIdByte, 0, dataArr, 0, 2)
        val sellSnByte = JavaUtils.long2Bytes(orderId)
        // Passes the same offsets and count as setShipments, so only the command code
        // INSTRUCT_GO_BACK_SHIPMENT distinguishes this frame for a given channel and orderId.
        val protoBean = FrameBuilder.buildSendBean(sellSnByte, 0, dataArr, 2, 8, MotorInstructCode.INSTRUCT_GO_BACK_SHIPMENT, address, len, dataArr)
        serialPortKit.serialPortImplSendData(protoBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 机器人出货接口（根据货道）机器人接口传给电机板的格式：两个字节货道号 + 8 个字节 orderID
     */
    fun setShipmentsRobot(address: Int, channelNoId: Int, orderId: Long,  devicePath: String? = null,delayTime: Int = 50) {
        // 使用39指令
        val len: Int = 10
        val dataArr = ByteArray(len)
        val chanelNoIdByte = JavaUtils.int2Byte(channelNoId)
        System.arraycopy(chanelNoIdByte, 0, dataArr, 0, 2)
        val sellSnByte = JavaUtils.long2Bytes(orderId)
        // Passes the same offsets and count as setShipments, so for the same channel and orderId
        // the two payloads are byte-for-byte equal and only INSTRUCT_SHIPMENTS_ROBOT tells them
        // apart.
        val protoBean = FrameBuilder.buildSendBean(sellSnByte, 0, dataArr, 2, 8, MotorInstructCode.INSTRUCT_SHIPMENTS_ROBOT, address, len, dataArr)
        serialPortKit.serialPortImplSendData(protoBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }


    /**
     * 机器人出货接口（多货道）格式：一个字节货道数 + 每个货道两个字节货道号 + 8 个字节 orderID
     */
    fun setShipmentsRobot(address: Int, channelNoIdList: MutableList<Int>, orderId: Long, devicePath: String? = null,delayTime: Int = 50) {
        // Same layout as setShipmentsLift, under the robot's command. Channels are sent in list
        // order, not sorted.
        val len: Int = 1 + 2 * channelNoIdList.size + 8
        val dataArr = ByteArray(len)
        val chanelId = JavaUtils.int2Byte1(channelNoIdList.size)
        System.arraycopy(chanelId, 0, dataArr, 0, 1)
        for (i in channelNoIdList.indices) {
            val chanelNoIdByte = JavaUtils.int2Byte(channelNoIdList[i])
            System.arraycopy(chanelNoIdByte, 0, dataArr, 1 + (2 * i), 2)
        }

        val sellSnByte = JavaUtils.long2Bytes(orderId)
        // With 2 channels, len is 1 + 4 + 8 = 13, so orderId starts at offset 5 and fills bytes
        // 5..12.
        System.arraycopy(sellSnByte, 0, dataArr, 1 + 2 * channelNoIdList.size, 8)
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_SHIPMENTS_ROBOT)
        sendBean.address = address
        sendBean.dataLength = len
        sendBean.dataByte = dataArr
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 根据新老电机的地址修改协议指令
     */
    @Deprecated(
        message = "旧修改货道地址方法，已经废弃",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("")
    )
    fun changeShipmentAddress(address: Int, oldAddress: Int, newAddress: Int, devicePath: String? = null, delayTime: Int = 50) {
        // The payload is four bytes: oldAddress at 0..1, copied with len 2, and newAddress at
        // 2..3, passed to buildSendBean with target offset 2 and count 2. The frame itself goes to
        // the board at address, which is a separate parameter from both.
        val dataArr = ByteArray(4)
        var len: Int = 2
        // old address
        val oldAddressByte = JavaUtils.int2Byte(oldAddress)
        System.arraycopy(oldAddressByte, 0, dataArr, 0, len)

        val newAddressByte = JavaUtils.int2Byte(newAddress)

        val protoBean = FrameBuilder.buildSendBean(newAddressByte, 0, dataArr, 2, 2, MotorInstructCode.INSTRUCT_CHANGE_ADDRESS, address, 4, dataArr)
        serialPortKit.serialPortImplSendData(protoBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 合并货道
     */
    @Deprecated(
        message = "旧合并货道方法，已经废弃",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("")
    )
    fun mergeShipments(address: Int, mergeCmd: Int, mergeNum: Int, devicePath: String? = null, delayTime: Int = 50) {
        val dataArr = ByteArray(2)
        // Two values are packed into one decimal number, so mergeCmd 2 with mergeNum 5 gives 205,
        // sent as a 2-byte field. A mergeNum of 100 or more carries into the hundreds place, so
        // mergeCmd 1 with mergeNum 105 also encodes 205.
        val mergeShipmentsByte = JavaUtils.int2Byte(mergeCmd * 100 + mergeNum)
        val protoBean = FrameBuilder.buildSendBean(mergeShipmentsByte, 0, dataArr, 0, 2, MotorInstructCode.INSTRUCT_MERGE_LAND, address, 2, dataArr)
        serialPortKit.serialPortImplSendData(protoBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 重置货道
     */
    @Deprecated(
        message = "旧重置货道方法，已经废弃",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("")
    )
    fun resetShipment(address: Int, layer: Int, devicePath: String? = null, delayTime: Int = 50) {
        val dataArr = ByteArray(2)
        // The layer number fills the whole 2-byte payload, which is sent under
        // INSTRUCT_RESET_ALL_LANE.
        val resetShipmentByte = JavaUtils.int2Byte(layer)
        val protoBean = FrameBuilder.buildSendBean(resetShipmentByte, 0, dataArr, 0, 2, MotorInstructCode.INSTRUCT_RESET_ALL_LANE, address, 2, dataArr)
        serialPortKit.serialPortImplSendData(protoBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }

    /**
     * 开关RFID 门锁
     */
    fun unlockRFIDDoor(address: Int, state: Int, doorNum: Int, isOpen: Boolean,devicePath: String? = null, delayTime: Int = 50) {
        // The payload is three one-byte fields: state at 0, doorNum at 1 and the isOpen flag at 2,
        // sent as 1 for true and 0 for false. Each value goes through intToByte with a size of 1,
        // and only that one byte is copied.
        val len: Int = 3
        val dataArr = ByteArray(len)

        val stateByte = JavaUtils.intToByte(state, 1)
        System.arraycopy(stateByte, 0, dataArr, 0, 1)

        val doorNumByte = JavaUtils.intToByte(doorNum, 1)
        System.arraycopy(doorNumByte, 0, dataArr, 1, 1)

        val isOpenByte = JavaUtils.intToByte(if (isOpen) 1 else 0, 1)

        // isOpenByte is written last, by buildSendBean with target offset 2 and count 1, which
        // completes the 3-byte payload before framing.
        val protoBean = FrameBuilder.buildSendBean(isOpenByte, 0, dataArr, 2, 1, MotorInstructCode.INSTRUCT_RFID_UNLOCK, address, len, dataArr)
        serialPortKit.serialPortImplSendData(protoBean.toProtocolByteArray(), callbackStub, delayTime,devicePath)
    }
}
