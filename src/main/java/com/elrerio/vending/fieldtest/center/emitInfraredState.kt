/*
 * Joins the infrared state and behavior with a single space and emits the combined string on
 * SerialFlowUtil.serialValue.
 */
package com.elrerio.vending.fieldtest.center

import com.elrerio.vending.fieldtest.util.SerialFlowUtil

suspend fun emitInfraredState(infraredState: String, infraredBehavior: String) {
    SerialFlowUtil.serialValue.emit(infraredState + " " + infraredBehavior)
}
