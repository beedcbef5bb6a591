package com.elrerio.vending.fieldtest.center

import com.elrerio.vending.fieldtest.util.SerialFlowUtil
import com.dalmelia.serialport.bean.ReceiverBean

suspend fun emitMessageAndAck(message: String, protocolBean: ReceiverBean) {
    // The message is emitted before the ack is attempted.
    SerialFlowUtil.serialValue.emit(message)
    // The error code is the hex byte at characters 18..20 of the frame data
    MotorSerialCenter.getLockInstruct()?.ackNotifyErrorAfterUnlock(
        Integer.parseInt(
            protocolBean.data.substring(18, 20),
            16
        )
    )
}
