/*
 * Holds the shared stream of serial data and four upgrade stage flags whose value -1 means unset.
 */
package com.elrerio.vending.fieldtest.util

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow

object SerialFlowUtil {

    //串口数据流
    val serialValue: MutableSharedFlow<String> = MutableSharedFlow()

    /**
     * Each flag starts at -1, and reset puts it back to -1.
     */
    val upgradeLaunchSuccess = MutableLiveData(-1)
    val upgradeReadySuccess = MutableLiveData(-1)
    val upgradeIngSuccess = MutableLiveData(-1)
    val upgradeFinishSuccess = MutableLiveData(-1)

    /**
     * postValue applies on the main thread later, so a read right after reset may still return the
     * old value.
     */
    fun reset() {
        upgradeLaunchSuccess.postValue(-1)
        upgradeReadySuccess.postValue(-1)
        upgradeIngSuccess.postValue(-1)
        upgradeFinishSuccess.postValue(-1)
    }
}
