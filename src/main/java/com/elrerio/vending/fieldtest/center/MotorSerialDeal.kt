/*
 * Decodes upgrade reply frames for the launch, ready, in-progress and finish stages, and posts a
 * status integer taken from fixed byte positions to the matching SerialFlowUtil channel. The
 * handlers keep no state, and each logs an address read from the frame before posting. Reading
 * index 9 means a frame shorter than 10 bytes throws ArrayIndexOutOfBoundsException.
 */
package com.elrerio.vending.fieldtest.center

import android.util.Log
import com.elrerio.vending.fieldtest.util.SerialFlowUtil
import com.dalmelia.serialport.bean.ReceiverBean
import com.dalmelia.serialport.util.JavaUtils.byte2Int

class MotorSerialDeal() {
    private val TAG = "MotorSerialDeal"
    fun dealUpgradeFinish(protocolBean: ReceiverBean) {
        val data = protocolBean.dataByte
        val addressCode = byte2Int(protocolBean.dataByte, 2, 4)
        Log.i(TAG, "升级结束: 地址【$addressCode】, 结果【${data[9]}】")
        SerialFlowUtil.upgradeFinishSuccess.postValue(byte2Int(data[9]))
    }

    fun dealUpgradeIng(protocolBean: ReceiverBean) {
        val data = protocolBean.dataByte
        val addressCode = byte2Int(protocolBean.dataByte, 2, 4)
        val type = byte2Int(protocolBean.dataByte, 7, 2)
        // Type 3 frames hold a packet number at indices 9 and 10 and the posted status at 11, so
        // they need at least 12 bytes.
        if (type == 3) {
            // 包序号
            val packetNumber = byte2Int(byteArrayOf(data[9], data[10]))
            // 状态
            val statusCode = byte2Int(data[11])
            Log.i(TAG, "升级中: 地址【$addressCode】, 包序号【$packetNumber】, 状态【$statusCode】")
            SerialFlowUtil.upgradeIngSuccess.postValue(statusCode)
        } else {
            // 状态
            val statusCode = byte2Int(data[9])
            Log.i(TAG, "升级状态: 地址【$addressCode】, 状态【$statusCode】")
            // Other types post a fixed 1; the status byte at index 9 appears only in the log.
            SerialFlowUtil.upgradeIngSuccess.postValue(1)
        }

    }

    fun dealUpgradeReady(protocolBean: ReceiverBean) {
        val data = protocolBean.dataByte
        val addressCode = byte2Int(protocolBean.dataByte, 2, 4)
        // Byte 10 is only logged, but reading it means this frame needs at least 11 bytes.
        Log.i(TAG, "升级准备: 地址【$addressCode】, 结果【${data[9]}】, 预留【${data[10]}】")
        SerialFlowUtil.upgradeReadySuccess.postValue(byte2Int(data[9]))
    }

    fun dealUpgradeLaunch(protocolBean: ReceiverBean) {
        val data = protocolBean.dataByte
        // 地址
        val addressCode = byte2Int(protocolBean.dataByte, 2, 4)
        Log.i(TAG, "升级启动: 地址【$addressCode】, 结果【${data[9]}】")
        SerialFlowUtil.upgradeLaunchSuccess.postValue(byte2Int(data[9]))
    }
}
