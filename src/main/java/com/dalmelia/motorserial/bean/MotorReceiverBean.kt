/*
 * Decodes one frame into header fields: the start flag at index 0, version at 1, a four-byte
 * address from index 2, cmd at 6 and the two-byte length from 7. data holds the whole frame as
 * hex, not only the payload.
 */
package com.dalmelia.motorserial.bean

import com.dalmelia.serialport.bean.ReceiverBean
import com.dalmelia.serialport.util.JavaUtils

class MotorReceiverBean:ReceiverBean() {
    var startFlag = 0
    var version = 0
    var address = 0
    var dataLength:Int = 0
    override fun toProtocolBean(bytes: ByteArray): Boolean {
        data = JavaUtils.bytesToHexString(bytes)
        dataByte = bytes
        // data and dataByte are already set when an empty frame returns false.
        if (bytes.isEmpty()) {
            return false
        } else {
            startFlag = JavaUtils.byte2Int(bytes[0])
            version = JavaUtils.byte2Int(bytes[1])
            address = JavaUtils.byte2Int(bytes, 2, 4)
            cmd = JavaUtils.byte2Int(bytes[6])
            dataLength = JavaUtils.byte2Int(bytes, 7, 2)
            if(dataLength > 0) {
                data = JavaUtils.bytesToHexString(dataByte)
            }
            return true
        }
    }
}
