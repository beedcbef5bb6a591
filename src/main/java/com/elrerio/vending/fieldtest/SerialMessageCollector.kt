package com.elrerio.vending.fieldtest

import kotlinx.coroutines.flow.FlowCollector

class SerialMessageCollector(private val activity: MainActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every emitted value must be a non-null String; anything else throws here.
        val text = value as String
        activity.updateWeightsFromMessage(text)
        activity.log("RECV", "dalmelia", text)
    }
}
