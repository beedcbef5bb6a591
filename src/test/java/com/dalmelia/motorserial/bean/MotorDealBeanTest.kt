/*
 * Feeds hex chunks to MotorDealBean.dealByte through one shared buffer, as a serial reader would,
 * and checks which frames reach the receive callback and what stays buffered. Each delivered frame
 * is recorded as hex@path, so the device path passed to dealByte is checked as well.
 */
package com.dalmelia.motorserial.bean

import com.dalmelia.serialport.IReceiveCallback
import com.dalmelia.serialport.bean.LruCache
import java.util.LinkedList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Frame cutting: 0xFF 0x01 header, length in bytes 7-8, 11 + length bytes a frame. */
@RunWith(RobolectricTestRunner::class)
class MotorDealBeanTest {

    private val frames = mutableListOf<String>()
    private val buffer = LinkedList<Byte>()
    private val cache = LruCache<Int, ByteArray>(10)
    private val bean = MotorDealBean().apply {
        mReceiveCallback = object : IReceiveCallback.Stub() {
            override fun onReceiveData(recData: ByteArray, devicePath: String) {
                frames += hex(recData.toList()) + "@" + devicePath
            }
        }
    }

    private fun hex(bytes: List<Byte>) = bytes.joinToString("") { "%02X".format(it) }

    private fun read(hex: String) {
        val bytes = hex.chunked(2).map { it.toInt(16).toByte() }
        buffer.addAll(bytes)
        bean.dealByte(buffer, bytes.size, cache, "/dev/ttyS1")
    }

    @Test
    fun cutsFramesAfterJunkAndKeepsAShortFrameForTheNextRead() {
        // The junk bytes 12 FF 34 FF are dropped. Then a 13-byte frame with 2 data bytes and a
        // 15-byte frame with 4 are cut, and the last 5 bytes stay.
        read("12FF34FF" + "FF01000000004900020101D868" + "FF0100000003100004000004D2885F" + "FF01000000")
        assertEquals(listOf("FF01000000004900020101D868@/dev/ttyS1", "FF0100000003100004000004D2885F@/dev/ttyS1"), frames)
        assertEquals("FF01000000", hex(buffer)) // fewer than 9 bytes: waits

        // The buffer now holds 10 bytes: the 9-byte head up to the length field is complete, and
        // length 4 means 15 bytes are needed.
        read("0310000400")
        assertEquals("FF0100000003100004" + "00", hex(buffer)) // header says 4 bytes of payload: waits
        read("0004D2885F")
        assertEquals("FF0100000003100004000004D2885F@/dev/ttyS1", frames.last())
        assertEquals("", hex(buffer))
    }

    @Test
    fun aFrameClaimingMoreThan256BytesDropsTheBuffer() {
        read("FF010000000010" + "00F5") // 11 + 245 = 256 bytes: waits
        assertEquals(9, buffer.size)
        // Clears the waiting head by hand, so the next read starts from an empty buffer.
        buffer.clear()
        read("FF010000000010" + "00F6") // 257 bytes
        assertEquals(0, buffer.size)
        assertEquals(listOf<String>(), frames)
    }
}
