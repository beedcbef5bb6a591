/*
 * Checks CrcUtil.crc16CCITTFalse on the standard check string, on the same bytes inside a longer
 * array reached through start and length, and on length zero, which yields FFFF.
 */
package com.elrerio.vending.fieldtest.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The firmware packets' CRC-16/CCITT-FALSE: check value 0x29B1, high byte first, over start..start+length. */
@RunWith(RobolectricTestRunner::class)
class CrcUtilTest {
    /**
     * The result bytes are joined as two-digit hex in their returned order, so the byte order
     * shows in the string.
     */
    private fun crc(text: String, start: Int, length: Int) = CrcUtil.crc16CCITTFalse(text.toByteArray(), start, length).joinToString("") { "%02X".format(it) }

    @Test
    fun checkValueAndRange() {
        assertEquals("29B1", crc("123456789", 0, 9))
        assertEquals("29B1", crc("xx123456789yy", 2, 9))
        assertEquals("FFFF", crc("123", 1, 0))
    }
}
