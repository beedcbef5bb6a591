/*
 * Turns energy-side device commands into MotorSendBean frames and sends each one at once through
 * serialportKit, passing callbackStub along for the reply. Every method follows the same path:
 * pick an instruct code, set the address, optionally fill dataLength and a payload, serialise with
 * toProtocolByteArray, then send. Several methods share INSTRUCT_CTL_TEMP and differ only in their
 * six-byte payload, where byte 2 is the parameter byte and byte 3 carries the value. The class
 * keeps no state between calls other than the kit and the stub, so calls need no particular order.
 */
package com.dalmelia.motorserial.instruct

import com.dalmelia.motorserial.bean.MotorSendBean
import com.dalmelia.motorserial.data.MotorInstructCode
import com.dalmelia.serialport.IReceiveCallback
import com.dalmelia.serialport.instruct.AbstractInstruct
import com.dalmelia.serialport.kit.AbstractSerialPortKitImpl
import com.dalmelia.serialport.log.SerialLog
import com.dalmelia.serialport.util.JavaUtils

/**
 * Both constructor values are nullable, but every send dereferences serialportKit with !!. A null
 * kit therefore throws NullPointerException on the first call, while a null callbackStub is passed
 * on as it is.
 */
class EnergyInstruct(var serialportKit: AbstractSerialPortKitImpl?, var callbackStub: IReceiveCallback.Stub?) : AbstractInstruct() {

    /**
     * Log tag used by the SerialLog calls in the query methods.
     */
    private val TAG = "EnergyInstruct"

    /**
     * LED灯开关
     * @param address       设备地址
     * @param ledNo         灯的编号
     * @param enable        是否启用
     * @param devicePath    设备路径
     * @param delayTime     延迟时间
     */
    fun ctlLed(address: Int, ledNo: Int, enable: Int, devicePath: String? = null, delayTime: Int = 50) {
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_CTL_LED)
        sendBean.address = address
        sendBean.dataLength = 2

        // ledNo goes in byte 0 and enable in byte 1. toByte keeps only the low 8 bits, so an ledNo
        // of 256 is sent as 0.
        val dataByte = ByteArray(2)
        dataByte[0] = ledNo.toByte()
        dataByte[1] = enable.toByte()

        sendBean.dataByte = dataByte

        // No result is returned; any reply comes back through callbackStub. delayTime and
        // devicePath are forwarded unchanged, as in every method here.
        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    /**
     * 数字调温
     * @param address       设备地址
     * @param mode          模式
     * @param template      温度值
     * @param devicePath    设备路径
     * @param delayTime     延迟时间
     *
     */
    fun ctlTemp(address: Int, mode: Int, template: Int, devicePath: String? = null, delayTime: Int = 50) {
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_CTL_TEMP)
        sendBean.address = address
        sendBean.dataLength = 6

        // Six-byte layout shared by the INSTRUCT_CTL_TEMP senders: mode at 0, zero at 1, the
        // parameter byte at 2 (0x00 here), the value at 3, and zeros at 4 and 5.
        val dataByte = ByteArray(6)
        dataByte[0] = mode.toByte()
        dataByte[1] = 0x00.toByte()
        dataByte[2] = 0x00.toByte()
        // template is truncated to one byte. 25 stays 25, but 200 becomes the signed byte -56,
        // which has the same bit pattern 0xC8.
        dataByte[3] = template.toByte()
        dataByte[4] = 0x00.toByte()
        dataByte[5] = 0x00.toByte()

        sendBean.dataByte = dataByte

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }


    //获取模板信息
    fun getTemplate(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_GET_TEMPLATE)
        sendBean.address = address
        sendBean.dataLength = 1

        // dataLength is 1 with a single zero byte, since ByteArray sets every element to 0.
        val dataByte = ByteArray(size = 1)
        sendBean.dataByte = dataByte

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    //获取设备全部信息
    fun getAllDeviceStatus(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        // No dataLength or dataByte is set, so the frame carries whatever MotorSendBean holds by
        // default; getEleInfo, getFlashStatus, emptyBattery and factoryReset work the same way.
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_GET_ALL_DEVICE_STATUS)
        sendBean.address = address

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    //压缩机控制
    fun ctrlCompressor(address: Int, mode: Int, isEnable: Int, devicePath: String? = null, delayTime: Int = 50) {
        // Same instruct code and layout as ctlTemp. Only the parameter byte at index 2 differs,
        // and isEnable is sent in byte 3.
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_CTL_TEMP)
        sendBean.address = address
        sendBean.dataLength = 6

        val dataByte = ByteArray(6)
        dataByte[0] = mode.toByte()
        dataByte[1] = 0x00.toByte()
        dataByte[2] = 0x12.toByte()
        dataByte[3] = isEnable.toByte()
        dataByte[4] = 0x00.toByte()
        dataByte[5] = 0x00.toByte()

        sendBean.dataByte = dataByte

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    //获取电池状态
    fun getEleInfo(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_GET_ELE_INFO)
        sendBean.address = address

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    //查询uv、臭氧灯状态
    fun getFlashStatus(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_GET_FLASH_STATUS)
        sendBean.address = address

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    //设置模板启用冷区
    fun ctrlCoolingRange(address: Int, mode: Int, template: Int, devicePath: String? = null, delayTime: Int = 50) {
        // Same layout again, with parameter byte 0x01 and the template value in byte 3.
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_CTL_TEMP)
        sendBean.address = address
        sendBean.dataLength = 6

        val dataByte = ByteArray(6)
        dataByte[0] = mode.toByte()
        dataByte[1] = 0x00.toByte()
        dataByte[2] = 0x01.toByte()
        dataByte[3] = template.toByte()
        dataByte[4] = 0x00.toByte()
        dataByte[5] = 0x00.toByte()

        sendBean.dataByte = dataByte

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    //手动执行除霜
    fun ctrlDefrost(address: Int, mode: Int, hourTime: Int, devicePath: String? = null, delayTime: Int = 50) {
        // Parameter byte 0x05 with hourTime in byte 3; an hourTime above 255 wraps, so 260 is sent
        // as 4.
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_CTL_TEMP)
        sendBean.address = address
        sendBean.dataLength = 6

        val dataByte = ByteArray(6)
        dataByte[0] = mode.toByte()         //舱室
        dataByte[1] = 0x00.toByte()         //过渡字节
        dataByte[2] = 0x05.toByte()         //参数
        dataByte[3] = hourTime.toByte()     //除霜时间，单位小时
        dataByte[4] = 0x00.toByte()
        dataByte[5] = 0x00.toByte()

        sendBean.dataByte = dataByte

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }


    //除霜最长时间
    fun ctrlDefrostTime(address: Int, mode: Int, minTime: Int, devicePath: String? = null, delayTime: Int = 50) {
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_CTL_TEMP)
        sendBean.address = address
        sendBean.dataLength = 6

        val dataByte = ByteArray(6)
        dataByte[0] = mode.toByte()         //舱室
        dataByte[1] = 0x00.toByte()         //过渡字节
        dataByte[2] = 0x06.toByte()         //参数
        // minTime goes in as one byte, so 255 is the largest value that keeps its unsigned
        // meaning.
        dataByte[3] = minTime.toByte()      //除霜时间
        dataByte[4] = 0x00.toByte()
        dataByte[5] = 0x00.toByte()

        sendBean.dataByte = dataByte

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    fun emptyBattery(address: Int,
                     devicePath: String? = null,
                     delayTime: Int = 50) {
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_EMPTY_BATTERY)
        sendBean.address = address

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    //除霜间隔时间
    fun getDefrostPeriod(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        // Logs the address, then sends INSTRUCT_CTL_TEMP with six zero bytes.
        SerialLog.i(TAG, "${address}")
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_CTL_TEMP)
        sendBean.address = address
        sendBean.dataLength = 6
        // ByteArray(6) is all zeros, so the mode, parameter and value bytes are all 0.
        sendBean.dataByte = ByteArray(6)

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    //查询除霜最长时间
    fun getDefrostMaxTime(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        SerialLog.i(TAG, "${address}】, 查询除霜最长时间")
        // Same six-zero INSTRUCT_CTL_TEMP payload, sent after the log line.
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_CTL_TEMP)
        sendBean.address = address
        sendBean.dataLength = 6
        sendBean.dataByte = ByteArray(6)

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    //回差
    fun getHystersis(address: Int, devicePath: String? = null, delayTime: Int = 50) {
        SerialLog.i(TAG, "${address}")
        // Also sends six zero bytes under INSTRUCT_CTL_TEMP, with the address logged first.
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_CTL_TEMP)
        sendBean.address = address
        sendBean.dataLength = 6
        sendBean.dataByte = ByteArray(6)

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    //恢复出厂
    fun factoryReset(address: Int, devicePath: String? = null, delayTime: Int = 50) {

        // Only the address is set, and nothing guards this command, so each call sends it once,
        // immediately.
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_FACTORY_RESET)
        sendBean.address = address

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)

    }

    // 加热除雾
    fun heatGlass(address: Int,
                  enable: Int,
                  devicePath: String? = null,
                  delayTime: Int = 50) {
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_HEAT_GLASS)
        sendBean.address = address
        sendBean.dataLength = 2

        val dataByte = ByteArray(size = 2)
        // enable occupies byte 0 and byte 1 stays zero. This is the reverse of ctlLed, where the
        // switch value sits in byte 1.
        dataByte[0] = enable.toByte()
        dataByte[1] = 0x00.toByte()
        sendBean.dataByte = dataByte

        serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
    }

    /**
     * 灯光亮度调节，只在 lightNum 为 1~10 时发送
     * @param address       设备地址
     * @param grade         亮度等级
     * @param lightNum      灯的编号
     * @param devicePath    设备路径
     * @param delayTime     延迟时间
     */
    fun ledBrightnessAdjustment(address: Int,
                                grade: Int,
                                lightNum: Int,
                                devicePath: String? = null,
                                delayTime: Int = 50){
        // An out-of-range lightNum returns without sending or logging, so callbackStub hears
        // nothing. A lightNum of 0 or 11 is dropped, while 1 and 10 are sent.
        if (lightNum in 1..10) {
            val dataByte = ByteArray(2)
            // Only the first byte of each int2Byte1 result is copied, placing lightNum at index 0
            // and grade at index 1.
            System.arraycopy(JavaUtils.int2Byte1(lightNum), 0, dataByte, 0, 1)
            System.arraycopy(JavaUtils.int2Byte1(grade), 0, dataByte, 1, 1)
            val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_BRIGHTNESS_ADJUSTMENT)
            sendBean.dataLength = 2
            sendBean.address = address
            sendBean.dataByte = dataByte
            serialportKit!!.serialPortImplSendData(sendBean.toProtocolByteArray(), callbackStub, delayTime, devicePath)
        }
    }
}
