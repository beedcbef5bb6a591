/*
 * Gives one app-wide shared flow whose values say which screen state was requested.
 */
package com.elrerio.vending.fieldtest.util

import kotlinx.coroutines.flow.MutableSharedFlow

object FragmentFlowUtil {

    /**
     * Has no replay or buffer, so emit waits for current collectors, and values emitted with none
     * are lost.
     */
    val fragmentFlowState = MutableSharedFlow<FragmentState>()

    /**
     * Subclasses are classes, not objects; match them with "is".
     */
    sealed class FragmentState {
        class MotorFragmentState: FragmentState()
        class EnergyFragmentState: FragmentState()
        class WeightFragmentState: FragmentState()
        class SolneTraFragmentState: FragmentState()
        class HardUpdateFragmentState: FragmentState()
        class IndexFragmentState: FragmentState()
    }
}
