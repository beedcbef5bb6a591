/*
 * Sends the text unchanged to the shared serial flow for its collectors.
 */
package com.elrerio.vending.fieldtest.center

import com.elrerio.vending.fieldtest.util.SerialFlowUtil

suspend fun emitMessage(message: String) {
    SerialFlowUtil.serialValue.emit(message)
}
