/*
 * Builds command frames for the lift and XY motor control board and writes them to the serial
 * port. Each method takes one of two forms. Some only fill a MotorSendBean with an instruction
 * code and an address. Others lay out a small payload and pass it, with the code and address, to
 * FrameBuilder.buildSendBean. Either way, the protocol bytes go to
 * serialPortKit.serialPortImplSendData along with the shared callbackStub, the delay and the
 * optional device path. No state is kept between calls, and replies come back through callbackStub
 * rather than as return values.
 */
package com.dalmelia.motorserial.instruct

import com.dalmelia.motorserial.bean.MotorSendBean
import com.dalmelia.motorserial.data.MotorInstructCode
import com.dalmelia.serialport.IReceiveCallback
import com.dalmelia.serialport.instruct.AbstractInstruct
import com.dalmelia.serialport.kit.AbstractSerialPortKitImpl
import com.dalmelia.serialport.util.JavaUtils
import motor.packet.FrameBuilder

// 电梯电机
class LiftInstruct(var serialPortKit: AbstractSerialPortKitImpl,
                   var callbackStub: IReceiveCallback.Stub)
    : AbstractInstruct() {

    /**
     * 获取每层传感器的状态指令
     */
    fun getSensorsPerLayer(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        // This is the command-only form: only the instruction code and address are set. No
        // dataLength or dataByte is assigned, unlike the beans built in LockInstruct and
        // NayaxInstruct.
        val motorSendBean = MotorSendBean(MotorInstructCode.INSTRUCT_XY_SENSORS_PER_LAYER)
        motorSendBean.address = address
        serialPortKit.serialPortImplSendData(motorSendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    /**
     * 升级2020 控制板指令 信息
     */
    fun updateCtrlTo2020(address: Int, state: Int, mode: Int, devicePath: String? = null, delayTime: Int = 50) {
        // Two-byte payload. state is copied into byte 0 here, and mode is passed to buildSendBean
        // with offset 1 and length 0x01, the one slot the copy leaves free.
        val data = ByteArray(1 + 1)
        System.arraycopy(JavaUtils.int2Byte1(state), 0, data, 0, 1)
        val packetBytes = FrameBuilder.buildSendBean(JavaUtils.int2Byte1(mode), 0, data, 1, 0x01, MotorInstructCode.INSTRUCT_UPDATE_CTRL_TO_2020, address, data.size, data).toProtocolByteArray()
        serialPortKit.serialPortImplSendData(packetBytes, callbackStub, delayTime, devicePath)
    }

    /**
   * 开锁指令
   */
    @JvmOverloads
    fun openLock(address: Int, time: Int, timeout: Int, pickUpTimeOut: Int, devicePath: String? = null, delayTime: Int = 50) {
        // Five-byte payload. time goes into byte 0 as one byte and timeout into bytes 1–2 as two
        // bytes. pickUpTimeOut is passed below with offset 3 and length 0x02, which covers bytes
        // 3–4.
        val data = ByteArray(1 + 2 + 2)
        System.arraycopy(JavaUtils.int2Byte1(time), 0, data, 0, 1)
        System.arraycopy(JavaUtils.int2Byte(timeout), 0, data, 1, 2)
        val packetBytes = FrameBuilder.buildSendBean(JavaUtils.int2Byte(pickUpTimeOut), 0, data, 3, 0x02, MotorInstructCode.INSTRUCT_OPEN_PICK_UP_LOCK, address, data.size, data).toProtocolByteArray()
        serialPortKit.serialPortImplSendData(packetBytes, callbackStub, delayTime, devicePath)
    }

    /**
     * 闲置运动暂停或者恢复
     * cmd 0x00 暂停闲置电机动作  cmd 0x01恢复闲置动作
     */
    fun idleMoveXY(address: Int, cmd: Int, devicePath: String? = null, delayTime: Int = 50) {
        // Nothing is copied into this array first. cmd goes through buildSendBean with offset 0
        // and length 0x02, matching the array size, so the 0x00 or 0x01 from the doc comment is
        // laid out as a two-byte value.
        val dataBytes = ByteArray(2)
        val packetBytes = FrameBuilder.buildSendBean(JavaUtils.int2Byte(cmd), 0, dataBytes, 0, 0x02, MotorInstructCode.INSTRUCT_XY_IDLE_MOVE, address, dataBytes.size, dataBytes).toProtocolByteArray()
        serialPortKit.serialPortImplSendData(packetBytes, callbackStub, delayTime, devicePath)
    }
    /**
     * 恢复清除残留座位
     * @param mode 1 恢复 0清除残留坐人
     */
    fun isOpenXYSelfTest(address: Int, mode: Int, isOpen: Boolean, devicePath: String? = null, delayTime: Int = 50) {
        val data = ByteArray(1 + 1)
        System.arraycopy(JavaUtils.int2Byte1(mode), 0, data, 0, 1)
        // isOpen becomes 1 or 0 and is passed for offset 1 with length 0x01, after mode in byte 0.
        // The instruction code here is the literal 0x38 rather than a MotorInstructCode constant.
        val packetBytes = FrameBuilder.buildSendBean(JavaUtils.int2Byte1(if (isOpen) { 1 } else { 0 }), 0, data, 1, 0x01, 0x38, address, data.size, data).toProtocolByteArray()
        serialPortKit.serialPortImplSendData(packetBytes, callbackStub, delayTime, devicePath)
    }

    /**
     * XY自检指令
     * @param mode 1 恢复 0清除残留坐人
     * @param count是为了获取次数，走步进下发收到0代表不走步进。走一步收到1
     */
   fun setXYCount(address: Int, mode: Int, count: Int = 0, devicePath: String? = null, delayTime: Int = 50) {
        // Five-byte payload. mode fills byte 0, and count is passed as a four-byte value for
        // offset 1 with length 0x04, so it spans bytes 1–4. The default count of 0 is the value
        // the doc comment describes as no stepping.
        val data = ByteArray(4 + 1)
        System.arraycopy(JavaUtils.int2Byte1(mode), 0, data, 0, 1)
        val packetBytes = FrameBuilder.buildSendBean(JavaUtils.int2Byte4(count), 0, data, 1, 0x04, MotorInstructCode.INSTRUCT_XY_SET_COUNT, address, data.size, data).toProtocolByteArray()
        serialPortKit.serialPortImplSendData(packetBytes, callbackStub, delayTime, devicePath)
    }

    /**
     * 查询是否在取物态
     */
   fun inquirePickUp(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        // Command-only form again: the board is queried with just the code and address.
        val motorSendBean = MotorSendBean(MotorInstructCode.INSTRUCT_INQUIRE_PICK_UP)
        motorSendBean.address = address
        serialPortKit.serialPortImplSendData(motorSendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    /**
     * 获取红外传感器状态指令
     */
     fun getInfraredSensor(address: Int, mode: Int, devicePath: String? = null, delayTime: Int = 50) {
        // mode fills byte 0. The second slot is always passed as int2Byte1(0), so callers cannot
        // choose it.
        val data = ByteArray(1 + 1)
        System.arraycopy(JavaUtils.int2Byte1(mode), 0, data, 0, 1)
        val packetBytes = FrameBuilder.buildSendBean(JavaUtils.int2Byte1(0), 0, data, 1, 0x01, MotorInstructCode.INSTRUCT_XY_INFRARED_SENSOR, address, data.size, data).toProtocolByteArray()
        serialPortKit.serialPortImplSendData(packetBytes, callbackStub, delayTime, devicePath)
    }

    /**
     * 清除控制板残留座位，确认信号
     */
    fun resetDoor(address: Int, doorState: Int, landingState: Int, devicePath: String? = null, delayTime: Int = 50) {
        // One byte each: doorState is copied into byte 0 and landingState is passed for offset 1.
        val data = ByteArray(1 + 1)
        System.arraycopy(JavaUtils.int2Byte1(doorState), 0, data, 0, 1)
        val packetBytes = FrameBuilder.buildSendBean(JavaUtils.int2Byte1(landingState), 0, data, 1, 0x01, MotorInstructCode.INSTRUCT_RESET_DOOR, address, data.size, data).toProtocolByteArray()
        serialPortKit.serialPortImplSendData(packetBytes, callbackStub, delayTime, devicePath)
    }

    /**
     * 清楚残留有的话x，y电机回原点
     */
    fun resetXY(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        val motorSendBean = MotorSendBean(MotorInstructCode.INSTRUCT_XY_RESET)
        motorSendBean.address = address
        serialPortKit.serialPortImplSendData(motorSendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    /**
     * 取物门意外打开，通知服务器
     */
    fun uploadOpenLock(address: Int, state: Int, devicePath: String? = null, delayTime: Int = 50) {
        // Single-byte payload (1 + 0). Nothing is copied beforehand, and state is passed for
        // offset 0 with length 0x1.
        val data = ByteArray(1 + 0)
        val packetBytes = FrameBuilder.buildSendBean(JavaUtils.int2Byte1(state), 0, data, 0, 0x1, MotorInstructCode.INSTRUCT_UPLOAD_LOCK, address, data.size, data).toProtocolByteArray()
        serialPortKit.serialPortImplSendData(packetBytes, callbackStub, delayTime, devicePath)
    }

    /**
     * 出货失败机器停止闲置运动
     */
    fun resetCtrlIdle(address: Int,  devicePath: String? = null, delayTime: Int = 50) {
        // Same command-only form as resetXY and inquirePickUp, with no payload.
        val motorSendBean = MotorSendBean(MotorInstructCode.INSTRUCT_RESET_CTRL_IDLE)
        motorSendBean.address = address
        serialPortKit.serialPortImplSendData(motorSendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    /**
     * 上传异常
     */
    fun uploadError(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        val motorSendBean = MotorSendBean(MotorInstructCode.INSTRUCT_UPLOAD_ERROR)
        motorSendBean.address = address
        serialPortKit.serialPortImplSendData(motorSendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

}
