/*
 * Passes each string from a serial-message flow to MainActivity, which updates weights from it and
 * logs it as received.
 */
package com.elrerio.vending.fieldtest

import kotlinx.coroutines.flow.FlowCollector

class SerialMessageCollector(private val activity: MainActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.updateWeightsFromMessage(value)
        activity.log("RECV", "dalmelia", value)
    }
}
