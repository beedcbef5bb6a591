/*
 * Builds the four spring-lock commands and sends them through the serial kit with the shared
 * callback. Every method puts the same two-byte payload on a MotorSendBean: the lock number in
 * byte 0, then a second byte. That second byte is 0 for the status and acknowledgement commands,
 * and the closing time for unlock. The address is fixed at 0 in every frame, so the target lock is
 * picked only by lockNum. Unlike the lift and card-payment classes, this class does not extend
 * AbstractInstruct.
 */
package com.dalmelia.motorserial.instruct

import com.dalmelia.motorserial.bean.MotorSendBean
import com.dalmelia.motorserial.data.MotorInstructCode
import com.dalmelia.serialport.IReceiveCallback
import com.dalmelia.serialport.kit.AbstractSerialPortKitImpl
import com.dalmelia.serialport.util.JavaUtils

/**
 * 弹簧锁 电机
 */
class LockInstruct(private var serialPortKit: AbstractSerialPortKitImpl,
                   var callbackStub: IReceiveCallback.Stub) {
    /**
     * 从机回应主机的开锁指令
     *
     * @param lockNum 锁号
     */
    fun ackLockStatus(lockNum: Int, devicePath: String? = null, delayTime: Int = 50) {
        // dataLength and dataByte are both set below because this frame carries a payload. The
        // second byte is a fixed 0, as in ackNotifyErrorAfterUnlock and getLockStatus.
        val data = ByteArray(1 + 1)
        System.arraycopy(JavaUtils.int2Byte1(lockNum), 0, data, 0, 1)
        System.arraycopy(JavaUtils.int2Byte1(0), 0, data, 1, 1)
        val motorSendBean = MotorSendBean(MotorInstructCode.INSTRUCT_NOTIFY_LOCK_STATUS)
        motorSendBean.dataLength = data.size
        motorSendBean.address = 0
        motorSendBean.dataByte = data
        serialPortKit.serialPortImplSendData(motorSendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }
    /**
     * 从机回应主机的开锁指令
     * @param lockNum 锁号
     */
    fun ackNotifyErrorAfterUnlock( lockNum: Int,  devicePath: String? = null, delayTime: Int = 50) {
        val data = ByteArray(1 + 1)
        System.arraycopy(JavaUtils.int2Byte1(lockNum), 0, data, 0, 1)
        System.arraycopy(JavaUtils.int2Byte1(0), 0, data, 1, 1)
        val motorSendBean = MotorSendBean(MotorInstructCode.INSTRUCT_NOTIFY_ERROR_AFTER_UNLOCK)
        motorSendBean.dataLength = data.size
        motorSendBean.address = 0
        motorSendBean.dataByte = data
        serialPortKit.serialPortImplSendData(motorSendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    /**
     * 查询锁的状态
     * @param lockNum 锁号
     */
    fun getLockStatus( lockNum: Int,  devicePath: String? = null, delayTime: Int = 50) {
        // Same layout as the two acknowledgements; only the instruction code differs.
        val data = ByteArray(1 + 1)
        System.arraycopy(JavaUtils.int2Byte1(lockNum), 0, data, 0, 1)
        System.arraycopy(JavaUtils.int2Byte1(0), 0, data, 1, 1)
        val motorSendBean = MotorSendBean(MotorInstructCode.INSTRUCT_GET_LOCK_STATUS)
        motorSendBean.dataLength = data.size
        motorSendBean.address = 0
        motorSendBean.dataByte = data
        serialPortKit.serialPortImplSendData(motorSendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    /**
     * 开锁指令
     *@param lockNum 锁号
     * @param timeout 关锁超时时间 最少6 秒 如果传过来小于六秒 就默认按六秒来执行
     */
    fun unlock( lockNum: Int, timeout: Int,  devicePath: String? = null, delayTime: Int = 50) {
        // Example: a timeout of 3 becomes 6, while a timeout of 10 is kept as 10. The result is
        // written into byte 1 with int2Byte1, a single byte.
        val time = if (timeout < 6) { 6 } else  timeout //如果小于6 秒 按 6 秒执行
        val data = ByteArray(1 + 1)
        System.arraycopy(JavaUtils.int2Byte1(lockNum), 0, data, 0, 1)
        System.arraycopy(JavaUtils.int2Byte1(time), 0, data, 1, 1)
        val motorSendBean = MotorSendBean(MotorInstructCode.INSTRUCT_UNLOCK)
        motorSendBean.dataLength = data.size
        motorSendBean.address = 0
        motorSendBean.dataByte = data
        serialPortKit.serialPortImplSendData(motorSendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }
}
