package com.dalmelia.serialport.util

object CrcObject {

    /**
     * Modbus CRC-16 (polynomial 0xA001 reflected, start 0xFFFF) of length bytes from start,
     * returned low byte first as it goes on the wire.
     */
    fun getModBusCRC(bytes: ByteArray, start: Int, length: Int): ByteArray {
        var crc = 0xFFFF
        for (i in start until start + length) {
            crc = crc xor (bytes[i].toInt() and 0xFF)
            for (bit in 0 until 8) {
                crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
            }
        }
        return byteArrayOf((crc and 0xFF).toByte(), (crc ushr 8).toByte())
    }
}
