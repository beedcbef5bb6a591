/*
 * Builds command frames for a multi-channel weighing module and for price-label display, and sends
 * them through the shared serialPortKit with callbackStub, an optional devicePath and a delay that
 * defaults to 50. Each public method fills a payload, wraps it in a MotorSendBean with an instruct
 * code, address and length, serialises it with toProtocolByteArray and sends it. Most commands
 * carry the channel number in the bean's address field rather than in the payload. The only
 * layered path is the price one: setElePrice calls getElePrice, which formats the price through
 * dealPrice and packs its digits into an 11-byte payload.
 */
package com.dalmelia.motorserial.instruct

import com.dalmelia.motorserial.bean.MotorSendBean
import com.dalmelia.motorserial.data.MotorInstructCode
import com.dalmelia.motorserial.bean.exception.ElePriceException
import com.dalmelia.serialport.IReceiveCallback
import com.dalmelia.serialport.instruct.AbstractInstruct
import com.dalmelia.serialport.kit.AbstractSerialPortKitImpl
import com.dalmelia.serialport.util.JavaUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 包含称重模块所有可用指令的实体类
 */
class WeightInstruct (var serialPortKit:AbstractSerialPortKitImpl, var callbackStub: IReceiveCallback.Stub):
    AbstractInstruct() {

    /**
     * Divides the price in hundredths by 100 as a float and formats it with two decimals, so 599
     * becomes "5.99" and 123456 becomes "1234.56". The Locale.CHINESE symbols make the separator
     * '.', which getElePrice searches for.
     */
    private fun dealPrice(price: Int): String {
        val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.CHINESE))
        return decimalFormat.format(price * 1.0f / 100)
    }

    /**
     * 价格转变成电子价签的字节
     */
    private fun getElePrice(aisleNo: Int, price: Int): ByteArray {
        try {
            // The 11-byte layout is as follows: bytes 0–1 hold the first two bytes of
            // int2Byte(aisleNo), byte 2 is fixed at 0x02, bytes 3–6 hold the packed price digits
            // and bytes 7–10 are zero.
            val dataSend = ByteArray(11)
            val aisles = JavaUtils.int2Byte(aisleNo)
            dataSend[0] = aisles[0]
            dataSend[1] = aisles[1]
            dataSend[2] = 0x02
            val convertPrice = dealPrice(price)
            // A string shorter than four characters returns early, with the aisle and 0x02 set and
            // the price bytes left zero.
            if (convertPrice.length < 4) {
                return dataSend
            }
            val index = convertPrice.indexOf(".")
            val content = ByteArray(4)
            // The position of the decimal point selects the packing. In every branch the digit
            // just before the point gets bit 0x80 set, except when there are four or more integer
            // digits.
            when (index) {
                // For one integer digit, "5.99" packs as 0x11, 0x85, 0x09, 0x09.
                1 -> {
                    content[0] = 0x11.toByte()
                    content[1] = (Integer.parseInt(convertPrice.substring(0, 1)) or 0x80).toByte()
                    content[2] = Integer.parseInt(convertPrice.substring(2, 3)).toByte()
                    content[3] = Integer.parseInt(convertPrice.substring(3, 4)).toByte()
                }
                // For two integer digits, "12.34" packs as 0x01, 0x82, 0x03, 0x04.
                2 -> {
                    content[0] = Integer.parseInt(convertPrice.substring(0, 1)).toByte()
                    content[1] = (Integer.parseInt(convertPrice.substring(1, 2)) or 0x80).toByte()
                    content[2] = Integer.parseInt(convertPrice.substring(3, 4)).toByte()
                    content[3] = Integer.parseInt(convertPrice.substring(4, 5)).toByte()
                }
                // For three integer digits, "123.45" packs as 0x01, 0x02, 0x83, 0x04; only the
                // first fractional digit fits, so the 5 is dropped.
                3 -> {
                    content[0] = Integer.parseInt(convertPrice.substring(0, 1)).toByte()
                    content[1] = Integer.parseInt(convertPrice.substring(1, 2)).toByte()
                    content[2] = (Integer.parseInt(convertPrice.substring(2, 3)) or 0x80).toByte()
                    content[3] = Integer.parseInt(convertPrice.substring(4, 5)).toByte()
                }
                else ->{
                    // For four or more integer digits, "1234.56" packs as 0x01, 0x02, 0x03, 0x04,
                    // with no 0x80 bit and no fraction; a five-digit amount keeps only its leading
                    // four digits.
                    content[0] = Integer.parseInt(convertPrice.substring(0, 1)).toByte()
                    content[1] = Integer.parseInt(convertPrice.substring(1, 2)).toByte()
                    content[2] = Integer.parseInt(convertPrice.substring(2, 3)).toByte()
                    content[3] = Integer.parseInt(convertPrice.substring(3, 4)).toByte()
                }
            }
            dataSend[3] = content[0]
            dataSend[4] = content[1]
            dataSend[5] = content[2]
            dataSend[6] = content[3]
            //指定商品id
            dataSend[7] = 0x00.toByte()
            dataSend[8] = 0x00.toByte()
            //暂每页货道数量0
            dataSend[9] = 0x00.toByte()
            dataSend[10] = 0x00.toByte()
            return dataSend
        } catch (e: Exception) {
            // Any failure in the block is rethrown as ElePriceException; for example, a negative
            // price gives "-5.99", and parseInt("-") throws.
            throw ElePriceException("电子价签数据格式转换错误")
        }
    }

    /**
     * 设置货道对应价格
     * [ctrlCmd] 货道号
     * [price]   设置的价格（分）
     */
    fun setElePrice(ctrlCmd:Int,price:Int,devicePath:String?=null , delayTime: Int=50){
        // dataLength is taken from the array, which is always 11 here.
        val eleBytes = getElePrice(ctrlCmd, price)
        val sendBean=MotorSendBean(MotorInstructCode.INSTRUCT_SET_ELE_PRICE)
        sendBean.dataLength=eleBytes.size
        sendBean.address = 0 // 由于前面串入了一个地址，这里该变量无实际作用，置为0
        sendBean.dataByte = eleBytes
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub, delayTime ,devicePath)
    }

    /**
     * 标定称重模块指定货道参数
     * [ctrlCmd]    货道： 量程保持不动，去皮，加码，daa=1
     * [weight]    码值
     */
    fun adjust(ctrlCmd:Int,weight:Int,devicePath:String?=null , delayTime: Int=50){
        val bytes=ByteArray(2)
        // Copies the first two bytes of int2Byte(weight) as the payload, while ctrlCmd goes out as
        // the address.
        System.arraycopy(JavaUtils.int2Byte(weight),0,bytes,0,2)
        val sendBean=MotorSendBean(MotorInstructCode.INSTRUCT_ADJUST)
        sendBean.dataLength=2
        sendBean.address = ctrlCmd
        sendBean.dataByte = bytes
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub, delayTime ,devicePath)
    }

    /**
     * 读取称重模块当前实时重量
     * [ctrlCmd]    货道： day=01读取指定货道重量，取值范围是01~0F,对应称重模块板的1号到15号通道
     */
    fun readModuleWeight(ctrlCmd:Int,devicePath:String?=null , delayTime: Int=50){
        // Sends no payload: dataLength is 0 and dataByte is not assigned here, so only the
        // instruct code and the channel in the address are meaningful.
        val sendBean=MotorSendBean(MotorInstructCode.INSTRUCT_READ_WEIGHT)
        sendBean.dataLength=0
        sendBean.address = ctrlCmd
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub, delayTime ,devicePath)
    }

    /**
     * 去皮清零
     * [ctrlCmd]    货道： day=01读取指定货道重量，取值范围是01~0F,对应称重模块板的1号到15号通道
     */
    fun tare(ctrlCmd:Int,devicePath:String?=null , delayTime: Int=50){
        val sendBean=MotorSendBean(MotorInstructCode.INSTRUCT_TARE)
        sendBean.dataLength=0
        sendBean.address = ctrlCmd
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub, delayTime ,devicePath)
    }

    /**
     * 关于称重模块状态读取
     * [address]  货道
     */
    fun getModuleStatus(address:Int,devicePath:String?=null , delayTime: Int=50){
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_GET_MODULE_STATUS)
        sendBean.dataLength = 2
        sendBean.address = address
        // The status request carries two zero bytes, with the channel in the address.
        sendBean.dataByte = byteArrayOf(0, 0)
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub, delayTime ,devicePath)
    }

    /**
     * 读取多通道(24通道)重量指令
     * [trayNum]，称重每页重量不超过10个通道，1-10、11-20…41-50，其他通道以ff填充固定16路
     */
    fun multiReadModuleWeight(trayNum:Int,firstTray:Int,devicePath:String?=null,address:Int = 16777215 , delayTime: Int=50){
        // When the caller omits address, it defaults to 16777215. Byte 0 holds the single byte
        // from int2Byte1(trayNum) and byte 1 holds the one from firstTray.
        val bytes=ByteArray(2)
        System.arraycopy(JavaUtils.int2Byte1(trayNum),0,bytes,0,1)
        System.arraycopy(JavaUtils.int2Byte1(firstTray),0,bytes,1,1)
        val sendBean=MotorSendBean(MotorInstructCode.INSTRUCT_READ_WEIGHT_MULTI)
        sendBean.dataLength=2
        sendBean.address = address
        sendBean.dataByte = bytes
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub, delayTime ,devicePath)
    }

    /**
     * The three-byte payload has steps in byte 0 and the first two bytes of int2Byte(weight) in
     * bytes 1–2, and the address is sent unchanged.
     */
    fun tareV2(address: Int,steps:Int,weight:Int,devicePath:String?=null , delayTime: Int=50){
        val reqBytes = ByteArray(3)
        val tareErrorWeight = JavaUtils.int2Byte1(steps)
        System.arraycopy(tareErrorWeight, 0, reqBytes, 0, 1)

        val targetW = JavaUtils.int2Byte(weight)
        System.arraycopy(targetW, 0, reqBytes, 1, 2)
        val sendBean = MotorSendBean(MotorInstructCode.INSTRUCT_TARE_V2)
        sendBean.dataLength = reqBytes.size
        sendBean.address = address
        sendBean.dataByte = reqBytes
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub, delayTime ,devicePath)
    }


}
