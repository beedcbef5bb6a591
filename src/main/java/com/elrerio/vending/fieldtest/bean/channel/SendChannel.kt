/*
 * Holds a growable list of SolneTraSerialBean entries, initially empty.
 */
package com.elrerio.vending.fieldtest.bean.channel

class SendChannel {
    var solneTraSerialList = arrayListOf<SolneTraSerialBean>()
}
