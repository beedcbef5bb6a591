package com.elrerio.vending.fieldtest.center

import com.elrerio.vending.fieldtest.util.SerialFlowUtil
import com.dalmelia.serialport.bean.ReceiverBean

suspend fun emitMessageAndAckLock(message: String,protocolBean: ReceiverBean) {
    // Emitted first, so the message still goes out when lockInstruct is null or parsing the data
    // throws.
    SerialFlowUtil.serialValue.emit(message)
    // Characters 18..19 of the response data hold a hex value passed on as the lock status
    MotorSerialCenter.getLockInstruct()?.ackLockStatus(protocolBean.data.substring(18,20).toInt(16))
}
