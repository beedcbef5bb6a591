/*
 * Emits a snapshot of the builder's text on SerialFlowUtil.serialValue; appends made afterwards
 * are not included.
 */
package com.elrerio.vending.fieldtest.center

import com.elrerio.vending.fieldtest.util.SerialFlowUtil

suspend fun emitBuilderText(builder: java.lang.StringBuilder) {
    SerialFlowUtil.serialValue.emit(builder.toString())
}
