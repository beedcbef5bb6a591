/*
 * Sends a copy of the builder's current text to the shared serial flow, so later appends are not
 * included.
 */
package com.elrerio.vending.fieldtest.center

import com.elrerio.vending.fieldtest.util.SerialFlowUtil

suspend fun emitStringBuilder(stringBuilder: StringBuilder) {
    stringBuilder.toString().let { SerialFlowUtil.serialValue.emit(it) }
}
