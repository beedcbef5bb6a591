/*
 * Process-wide facade over one MotorSerialKit that exposes nine instruct getters and the kit's
 * lifecycle. initSerialPortKit pairs MotorReceiverBean with MotorDealBean, startSerialPortKit
 * passes context, callbacks and port configs on, and stopSerialPortKit takes only a context. Each
 * getter reads a property of the wrapped kit and turns any exception into null, so callers check
 * for null before sending commands.
 */
package com.dalmelia.motorserial

import android.content.Context
import com.dalmelia.motorserial.bean.MotorDealBean
import com.dalmelia.motorserial.bean.MotorReceiverBean
import com.dalmelia.motorserial.instruct.AgeInstruct
import com.dalmelia.motorserial.instruct.EnergyInstruct
import com.dalmelia.motorserial.instruct.HardWareInstruct
import com.dalmelia.motorserial.instruct.LiftInstruct
import com.dalmelia.motorserial.instruct.LockInstruct
import com.dalmelia.motorserial.instruct.MotorInstruct
import com.dalmelia.motorserial.instruct.NayaxInstruct
import com.dalmelia.motorserial.instruct.PaperCoinInstruct
import com.dalmelia.motorserial.instruct.WeightInstruct
import com.dalmelia.serialport.IStartKitCallback
import com.dalmelia.serialport.SerialportConfigBean
import com.dalmelia.serialport.callback.ISerialportResponseCallback
import motor.kit.MotorSerialKit

object MotorSerialPortKit {

    /**
     * Built on first use of the object and shared by every getter and lifecycle call here.
     */
    private val mSerialPortKitImpl: MotorSerialKit = MotorSerialKit("MotorSerialPortKitImpl")

    /**
     * 硬件命令
     */
    fun getHardWareInstruct(): HardWareInstruct? {
        try {
            return mSerialPortKitImpl.hardWareInstruct
        } catch (e: Exception) {
            // Null here covers any exception thrown by the kit, not only a missing instance; each
            // getter below follows the same rule.
            return null
        }
    }
    fun getMotorInstruct(): MotorInstruct? {
        try {
            return mSerialPortKitImpl.motorInstruct
        } catch (e: Exception) {
            return null
        }
    }
    fun getLiftInstruct(): LiftInstruct? {
        try {
            return mSerialPortKitImpl.liftInstruct
        } catch (e: Exception) {
            return null
        }
    }
    fun getLockInstruct(): LockInstruct? {
        try {
            return mSerialPortKitImpl.lockInstruct
        } catch (e: Exception) {
            return null
        }
    }

    fun getWeightInstruct(): WeightInstruct? {
        try {
            return mSerialPortKitImpl.weightInstruct
        } catch (e: Exception) {
            return null
        }
    }
    fun getPaperCoinInstruct(): PaperCoinInstruct? {
        try {
            return mSerialPortKitImpl.paperCoinInstruct
        } catch (e: Exception) {
            return null
        }
    }

    fun getNayaxInstruct(): NayaxInstruct? {
        try {
            return mSerialPortKitImpl.nayaxInstruct
        } catch (e: Exception) {
            return null
        }
    }
    fun getEnergyInstruct(): EnergyInstruct? {
        try {
            return mSerialPortKitImpl.energyInstruct
        } catch (e: Exception) {
            return null
        }
    }
    fun getAgeInstruct(): AgeInstruct? {
        try {
            return mSerialPortKitImpl.ageInstruct
        } catch (e: Exception) {
            return null
        }
    }
    /**
     * 初始化串口通讯类
     */
    fun initSerialPortKit() {
        // Each call builds new receiver and deal beans and hands them to the kit.
        mSerialPortKitImpl.initSerialportKitImpl(MotorReceiverBean(), MotorDealBean())
    }

    /**外部强制启动串口通讯*/
    fun startSerialPortKit(
            context: Context,
            startKitCallback: IStartKitCallback,
            configBean: Array<SerialportConfigBean>,
            responseCallback: ISerialportResponseCallback?
    ) {
        // The response callback may be null, and the config array, which may hold several ports,
        // is passed through as it is.
        mSerialPortKitImpl.startSerialportKitImpl(context, startKitCallback,configBean,responseCallback)
    }

    /**强制停止串口通讯*/
    fun stopSerialPortKit(context: Context) {
        // Needs only the context, unlike start, which also takes the callbacks and configs.
        mSerialPortKitImpl.stopSerialportKitImpl(context)
    }

}
