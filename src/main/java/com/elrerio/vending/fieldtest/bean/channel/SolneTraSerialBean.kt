/*
 * Mutable command and value string pair, both initialised to empty strings.
 */
package com.elrerio.vending.fieldtest.bean.channel

class SolneTraSerialBean {
    var command: String = ""
    var value: String = ""
}
