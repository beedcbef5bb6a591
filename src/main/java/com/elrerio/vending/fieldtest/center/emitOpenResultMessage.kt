/*
 * Sends the open result to the shared serial flow; a null result is sent as the text "null".
 */
package com.elrerio.vending.fieldtest.center

import com.elrerio.vending.fieldtest.util.SerialFlowUtil

suspend fun emitOpenResultMessage(openResultMessage: String?) {
    SerialFlowUtil.serialValue.emit(openResultMessage.toString())
}
