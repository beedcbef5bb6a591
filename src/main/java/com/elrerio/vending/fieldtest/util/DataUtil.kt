/*
 * Decodes a hex string into characters, two digits per character.
 */
package com.elrerio.vending.fieldtest.util

object DataUtil {

    fun hex2Str(hex: String): String {
        val sb = StringBuilder()
        var i = 0
        // "4142" gives "AB"; an odd trailing digit is skipped, and a non-hex pair throws
        // NumberFormatException.
        while (i < hex.length - 1) {
            val h = hex.substring(i, i + 2)
            val n = Integer.parseInt(h, 16)
            sb.append(n.toChar())
            i += 2
        }
        return sb.toString()
    }
}
