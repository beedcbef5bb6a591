/*
 * Provides stateless conversions between numbers, strings and byte arrays for serial framing. It
 * packs Int, Long and BigInteger values big-endian into fixed widths, and reads bytes back as
 * unsigned or sign-magnitude values. It also does hex and BCD encoding, ASCII padding with '0',
 * and fen-to-yuan formatting. The only shared state is the hexArray lookup table used for
 * encoding. hexStringToByte and hexStringToBytes decode hex digit pairs through toByte and
 * charToByte, and both long2Bytes overloads build their BCD output on hexStringToByte.
 */
package com.dalmelia.serialport.util

import com.dalmelia.serialport.bean.BaseObject
import java.math.BigInteger
import java.util.Locale

object JavaUtils : BaseObject() {
    /**
     * Maps a nibble value 0..15 to its uppercase hex digit; both bytesToHexString overloads index
     * it with the high and low nibble of each byte.
     */
    private val hexArray = "0123456789ABCDEF".toCharArray()

    /**
     * 字符串转ascii码
     */
    fun anyToAscii(any: Any, length: Int = 0): ByteArray {
        // Pads on the right with '0' characters up to length, so 12 with length 4 gives "1200"; a
        // length of 0 or one not above the text length leaves the text as is, never truncated.
        var str = any.toString()
        if (length != 0 && length > str.length) {
            val n = length - str.length
            if (n >= 0) {
                for (i in 0 until n) {
                    str += "0"
                }
            }
        }
        return str.toByteArray()
    }

    /**
     * char到byte
     */
    private fun toByte(c: Char): Int {
        // Returns the character's position in the uppercase digit table, so 'B' gives 11;
        // characters outside the table give -1.
        return "0123456789ABCDEF".indexOf(c).toByte().toInt()
    }

    /**
     * long转byte
     */
     fun LongToByte(value: Long, length: Int): ByteArray {
        val bytes = ByteArray(length)
        for (i in 0 until length) {
            // Big-endian: byte i takes the bits at shift (length-1-i)*8, so value 0x1234 with
            // length 3 gives 00 12 34; bits above length*8 are dropped.
            bytes[i] = (value shr (length - (i + 1)) * 8 and 255.toLong()).toByte()
        }
        return bytes

    }

    fun bigIntegerToByte(bigInteger: BigInteger, length: Int): ByteArray {
        val bytes = ByteArray(length)
        for (i in bytes.indices) {
            bytes[i] = bigInteger.shiftRight((length - (i + 1)) * 8).and(BigInteger("255")).toByte()
        }
        return bytes
    }

    fun byte2AsciiString(bs: ByteArray): String {
        return byte2AsciiString(bs, 0, bs.size)
    }

    fun byte2AsciiString(bs: ByteArray, start: Int, end: Int): String {
        var start = start
        var end = end
        // Indices are clamped to the array bounds, then each byte is widened unsigned, so 0xE9
        // becomes char U+00E9 rather than a negative code.
        if (start < 0) {
            start = 0
        }
        if (end > bs.size) {
            end = bs.size
        }
        val ac = CharArray(end - start)
        for (i in start until end) {
            val x = byte2Int(bs[i])
            ac[i - start] = (x).toChar()
        }
        return String(ac)
    }

    fun byte2Int(b: Byte): Int = b.toInt() and 0xFF

    fun byte2Int(b: ByteArray): Int = byte2Int(b, 0, b.size)

    fun byte2Int(b: ByteArray, start: Int, length: Int): Int {
        var value = 0
        for (i in 0 until length) {
            // Accumulates big-endian: bytes 01 02 give (1 shl 8) or 2 = 258; with more than four
            // bytes the earliest ones are shifted out of the Int.
            value = value shl 8 or (b[i + start].toInt() and 0xFF)
        }
        return value
    }

    fun byte2Int1(b: Byte): Int = b.toInt() and 0xff

    fun byte2IntSign(b: Byte): Int {
        var temp = b.toInt()
        // An arithmetic shift of a negative byte by 7 yields -1, so the top bit acts as a sign
        // flag and the low seven bits as the magnitude: 0x85 gives -5, 0x05 gives 5.
        if (temp shr 7 == -1) {
            temp = temp and 0x7F
            return (-1) * temp
        }
        return temp and 0xFF
    }

    /**
     * 字节转binary 字符串
     */
    fun byteToBit(b: Byte): String = (b.toInt() shr 7 and 0x1).toString() + (b.toInt() shr 6 and 0x1) + (b.toInt() shr 5 and 0x1) + (b.toInt() shr 4 and 0x1) + (b.toInt() shr 3 and 0x1) + (b.toInt() shr 2 and 0x1) + (b.toInt() shr 1 and 0x1) + (b.toInt() shr 0 and 0x1)

    fun bytesToHexString(bList: List<Byte>): String {
        val sb = StringBuilder(bList.size * 2) //自定义字节长度,否则默认字节长度16
        for (b in bList) {
            // Masking first maps negative bytes into 0..255, so ushr(4) yields the high nibble;
            // 0xAF becomes "AF".
            val v = b.toInt() and 0xFF
            sb.append(hexArray[v.ushr(4)])
            sb.append(hexArray[v and 0x0F])
        }
        return sb.toString()
    }

    fun bytesToHexString(bArr: ByteArray): String {
        val sb = StringBuilder(bArr.size * 2) //自定义字节长度,否则默认字节长度16
        for (b in bArr) {
            val v = b.toInt() and 0xFF
            sb.append(hexArray[v.ushr(4)])
            sb.append(hexArray[v and 0x0F])
        }
        return sb.toString()
    }

    fun charToByte(c: Char): Byte {
        return "0123456789ABCDEF".indexOf(c).toByte()
    }

    fun fromFenToYuan2(fen: Long): String =
            java.math.BigDecimal.valueOf(fen).divide(java.math.BigDecimal(100)).toString()

    fun hexStringToByte(hex: String): ByteArray {
        // Each output byte consumes two characters; with an odd length the last character is
        // ignored, and only uppercase digits map through toByte.
        val len = hex.length / 2
        val bytes = ByteArray(len)
        val chars = hex.toCharArray()
        for (j in 0 until len) {
            val pos = j * 2
            val m = toByte(chars[pos]) shl 4 or toByte(chars[(pos + 1)])
            bytes[j] = m.toByte()
        }
        return bytes

    }

    fun hexStringToBytes(hexString: String?): ByteArray? {
        //假设我们还没有对输入的字符串进行验证，所以判断一下是否是空字符串
        if (hexString == null || hexString == "")
            return ByteArray(0)
        //将输入的字符串都化为大写
        var hex = hexString.toUpperCase(Locale.getDefault())
        //奇数长度时在前面补0
        if (hex.length % 2 != 0) {
            hex = "0$hex"
        }
        //一个字节是由两个十六进制的数的组成
        val len: Int = hex.length / 2
        //将字符串转化为字符数组，方便我们对字符数组进行操作
        val chars = hex.toCharArray()
        val b = ByteArray(len)
        //遍历字符数组，每隔一个取两个数，然后将这两个数合成一个字节而向高位移动
        for (i in 0 until len) {
            val pos: Int = i * 2
            // For "0ABC" the pairs give (0 shl 4 or 10) = 0x0A and (11 shl 4 or 12) = 0xBC.
            b[i] = (charToByte(chars[pos]).toInt() shl 4 or charToByte(chars[pos + 1]).toInt()).toByte()
        }
        return b

    }


    fun int2Byte(value: Int): ByteArray {
        val bytes = ByteArray(2)
        // Keeps only the low 16 bits in big-endian order, so 0x12345 gives 23 45.
        bytes[1] = (value and 0xFF).toByte()
        bytes[0] = (value shr 8 and 255).toByte()
        return bytes
    }


    fun int2Byte1(value: Int): ByteArray {
        val bytes = ByteArray(1)
        bytes[0] = (value and 0xFF).toByte()
        return bytes
    }

    fun int2Byte4(value: Int): ByteArray {
        val bytes = ByteArray(4)
        bytes[3] = (value and 0xFF).toByte()
        bytes[2] = (value shr 8 and 255).toByte()
        bytes[1] = (value shr 16 and 255).toByte()
        bytes[0] = (value shr 24 and 255).toByte()
        return bytes
    }

    /**
     * Generalizes int2Byte and int2Byte4 to any width with the same shift rule as LongToByte; the
     * result is never null despite the nullable return type.
     */
    fun intToByte(value: Int, length: Int): ByteArray? {
        val bytes = ByteArray(length)
        var i = 0
        while (i < length) {
            bytes[i] = (value shr (length - (i + 1)) * 8 and 255).toByte()
            ++i
        }
        return bytes

    }

    /**
     * 长整数的十进制数字左补0到16位后按BCD转成字节
     */
    fun long2Bytes(num: Long): ByteArray {
        // The decimal text is left-padded to 16 digits and read as hex pairs, giving 8 bytes of
        // packed BCD: 1234 becomes 00 00 00 00 00 00 12 34.
        val len = 16 - num.toString().length
        var s = ""
        for (i in 0 until len) {
            s += "0"
        }
        return hexStringToByte(s + num)
    }

    fun long2Bytes(num: Long, length: Int): ByteArray {
        // With a length below the digit count no padding is added, and an odd total length leaves
        // the last digit ignored by hexStringToByte.
        val len = length - num.toString().length
        var s = ""
        for (i in 0 until len) {
            s += "0"
        }
        return hexStringToByte(s + num)
    }

    fun printHexString(b: ByteArray) {
        for (i in b.indices) {
            // Prints each byte to standard output as two uppercase hex digits and a space, then
            // ends the line.
            var hex = Integer.toHexString(b[i].toInt() and 0xFF)
            if (hex.length == 1) {
                hex = '0'.toString() + hex
            }
            print((hex.toUpperCase(Locale.getDefault()) + " "))
        }
        println()
    }
}
