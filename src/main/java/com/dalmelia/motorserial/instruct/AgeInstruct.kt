/*
 * Builds one age-limit frame for each setLimitAge call and sends it through the injected
 * serial-port kit. The shared callback stub is handed along to receive the reply.
 */
package com.dalmelia.motorserial.instruct

import com.dalmelia.motorserial.bean.MotorSendBean
import com.dalmelia.motorserial.data.MotorInstructCode
import com.dalmelia.serialport.IReceiveCallback
import com.dalmelia.serialport.instruct.AbstractInstruct
import com.dalmelia.serialport.kit.AbstractSerialPortKitImpl

class AgeInstruct(
    var serialPortKit: AbstractSerialPortKitImpl,
    var callbackStub: IReceiveCallback.Stub
) : AbstractInstruct() {

    /**
     * devicePath defaults to null and delayTime to 50, and both go to serialPortImplSendData
     * unchanged.
     */
    fun setLimitAge(
        address: Int,
        age: Int,
        state: Int,
        devicePath: String? = null,
        delayTime: Int = 50
    ) {
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_ICT_AGE_SET)
        sendBean.address = address
        sendBean.dataLength = 2

        // The payload is state then age, one byte each. toByte keeps only the low 8 bits, so an
        // age of 300 goes out as 44.
        val dataByte = ByteArray(size = 2)
        dataByte[0] = state.toByte()
        dataByte[1] = age.toByte()
        sendBean.dataByte = dataByte

        serialPortKit.serialPortImplSendData(
            data = sendBean.toProtocolByteArray(),
            receiveCallback = callbackStub,
            delayTime = delayTime,
            devicePath = devicePath
        )
    }

}
