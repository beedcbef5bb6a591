/*
 * Emits the shipment result text unchanged on the shared SerialFlowUtil.serialValue flow.
 */
package com.elrerio.vending.fieldtest.center

import com.elrerio.vending.fieldtest.util.SerialFlowUtil

suspend fun emitShipmentResult(shipmentResult: String) {
    SerialFlowUtil.serialValue.emit(shipmentResult)
}
