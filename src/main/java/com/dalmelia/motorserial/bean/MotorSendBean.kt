/*
 * Builds an outgoing frame of dataLength + 11 bytes. It has a 9-byte header (start flag 0xEE by
 * default, version 1, four-byte address, one cmd byte, two-byte length), then the payload from
 * index 9, then two CRC bytes. The payload comes from dataByte when that is non-empty. Otherwise
 * it comes from the hex string data.
 */
package com.dalmelia.motorserial.bean

import com.dalmelia.serialport.bean.AbstractSendSerialBean
import com.dalmelia.serialport.util.CrcObject
import com.dalmelia.serialport.util.JavaUtils

class MotorSendBean(cmd: Int) : AbstractSendSerialBean(cmd) {

    var startFlag = 0xEE
    var version = 0x01
    var address = 0
    var dataLength = 0

    override fun toProtocolByteArray(): ByteArray {
        val ret = ByteArray(dataLength + 11)
        ret[0] = startFlag.toByte()
        ret[1] = version.toByte()
        val addressByte = JavaUtils.int2Byte4(address)
        ret[2] = addressByte[0]
        ret[3] = addressByte[1]
        ret[4] = addressByte[2]
        ret[5] = addressByte[3]
        // Only the low 8 bits of cmd are kept, so codes above 127 turn into negative bytes.
        ret[6] = cmd.toByte()
        val dataLengthByte = JavaUtils.int2Byte(dataLength)
        ret[7] = dataLengthByte[0]
        ret[8] = dataLengthByte[1]
        // copy the payload after the header; range is where the CRC goes
        val range = if (dataByte.isNotEmpty()) {
            System.arraycopy(dataByte, 0, ret, 9, dataByte.size)
            dataByte.size + 9
        } else if (data.isNotEmpty()) {
            // The `!!` throws if the hex conversion returns null.
            val dataByte = JavaUtils.hexStringToBytes(data)!!
            if (dataByte.isNotEmpty()) {
                System.arraycopy(dataByte, 0, ret, 9, dataByte.size)
                dataByte.size + 9
            } else {
                9
            }
        } else {
            9
        }
        // The CRC covers bytes 0 up to dataLength + 9, meaning header plus payload. For example,
        // with dataLength 2 and two payload bytes, ret has 13 bytes, the CRC covers 11 of them,
        // and it is written at indexes 11 and 12.
        val crc = CrcObject.getModBusCRC(ret, 0, dataLength + 9)
        ret[range] = crc[0]
        ret[range + 1] = crc[1]
        return ret
    }
}
