/*
 * Checks the Modbus CRC helper on a slice of a larger array. Then checks that MotorSendBean lays
 * out a frame as header, four address bytes, command, two length bytes, payload and CRC. When both
 * dataByte and the text data are set, the frame uses dataByte.
 */
package com.dalmelia.motorserial.bean

import com.dalmelia.serialport.util.CrcObject
import com.elrerio.vending.fieldtest.AppHarness.hex
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MotorSendBeanTest {

    @Test
    fun frameLayoutWithModbusCrcLowByteFirst() {
        // CRC-16/MODBUS check value of "123456789" is 0x4B37, here taken from the middle of an array
        assertEquals("374B", hex(CrcObject.getModBusCRC("xx123456789yy".toByteArray(), 2, 9)))

        val bean = MotorSendBean(0x33).apply { address = 0x0A0B0C0D; dataLength = 2; data = "a0b" }
        assertEquals("hex text payload", "EE010A0B0C0D3300020A0B24A7", hex(bean.toProtocolByteArray()))
        // With dataByte set, the text "FFFF" leaves the frame exactly as before.
        bean.dataByte = byteArrayOf(0x0A, 0x0B)
        bean.data = "FFFF"
        assertEquals("bytes before text", "EE010A0B0C0D3300020A0B24A7", hex(bean.toProtocolByteArray()))
    }
}
