/*
 * Passes an error message unchanged to SerialFlowUtil.serialValue; callers must be inside a
 * coroutine.
 */
package com.elrerio.vending.fieldtest.center

import com.elrerio.vending.fieldtest.util.SerialFlowUtil

suspend fun emitErrorMessage(errorMessage: String) {
    SerialFlowUtil.serialValue.emit(errorMessage)
}
