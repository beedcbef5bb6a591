package com.elrerio.vending.fieldtest.util

object CrcUtil {

    /**
     * CRC-16/CCITT-FALSE (polynomial 0x1021, start 0xFFFF, no reflection) of length bytes from
     * start, returned high byte first.
     */
    fun crc16CCITTFalse(bytes: ByteArray, start: Int, length: Int): ByteArray {
        var crc = 0xFFFF
        for (i in start until start + length) {
            crc = crc xor ((bytes[i].toInt() and 0xFF) shl 8)
            for (bit in 0 until 8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
        }
        return byteArrayOf((crc ushr 8 and 0xFF).toByte(), (crc and 0xFF).toByte())
    }
}
