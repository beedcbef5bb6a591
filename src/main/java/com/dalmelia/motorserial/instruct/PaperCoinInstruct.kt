/*
 * Builds command frames for a paper-note and coin device and sends them over a serial port. Every
 * public method follows the same path: it fills a zero-initialised payload array and wraps it in a
 * MotorSendBean carrying an instruct code, a board address and the payload length, either by
 * setting the fields directly or through FrameBuilder.buildSendBean. It then serialises the bean
 * with toProtocolByteArray and hands the bytes to the shared serialPortKit, together with the
 * shared callbackStub, the optional devicePath and a delay that defaults to 50. No method keeps
 * state between calls or returns a value, so the class imposes no call order.
 */
package com.dalmelia.motorserial.instruct

import com.dalmelia.motorserial.bean.MotorSendBean
import com.dalmelia.motorserial.data.MotorInstructCode
import com.dalmelia.serialport.IReceiveCallback
import com.dalmelia.serialport.instruct.AbstractInstruct
import com.dalmelia.serialport.kit.AbstractSerialPortKitImpl
import com.dalmelia.serialport.util.JavaUtils
import motor.packet.FrameBuilder

/**
 * Both constructor properties are public vars, so they can be replaced after construction; each
 * send reads whatever kit and callback are current at that moment.
 */
class PaperCoinInstruct(var serialPortKit: AbstractSerialPortKitImpl, var callbackStub:IReceiveCallback.Stub) : AbstractInstruct(){

    /**
     * 指令描述：转币退纸器复位
     * @param address 固件板地址
     * @param type 复位类型 0x01-重置机芯  0x02-转币复位   0x03-退纸复位  0x04-转币退纸复位
     */
    fun paperCoinReset(address: Int,type:Int,devicePath:String?=null,delayTime: Int=50){
        // Byte 0 carries the reset type and byte 1 stays zero; Int.toByte keeps only the low 8
        // bits, so a type of 0x104 would go out as 0x04.
        val bytes=ByteArray(2)
        bytes[0]=type.toByte()
        val sendBean=MotorSendBean(MotorInstructCode.INSTRUCT_PAPER_COIN_RESET)
        sendBean.address = address
        sendBean.dataLength=2
        sendBean.dataByte = bytes
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub,delayTime,devicePath)
    }

    /**
     * 指令描述：出币装置出币
     * @param address 固件板地址
     * @param code 出币金额
     */
    fun paperCoinUploadMoney(address:Int,code:String?,devicePath:String?=null,delayTime: Int=50){
        //先组织好 dataByte 数据段
        val bytes=ByteArray(6)
        // code!! throws NullPointerException for a null code before anything is sent. The six-byte
        // payload is passed with position 0 and length 4, alongside the decoded code at offset 0,
        // and dataLength is set from bytes.size, which is 6.
        val sendBean=FrameBuilder.buildSendBean(
                JavaUtils.hexStringToByte(code!!),0,
                bytes,0,4,
                MotorInstructCode.INSTRUCT_PAPER_COIN_COLLECT_MONEY_REPORT,
                address,bytes.size,bytes
        )
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub,delayTime,devicePath)
    }


    /**
     * Level WARNING keeps existing callers compiling. Byte 0 of the nine-byte payload holds the
     * byte produced by int2Byte1 for resultState, and the decoded code is passed to buildSendBean
     * with position 1 and length 4.
     */
    @Deprecated(message = "按杆退币指令，暂时废弃", replaceWith = ReplaceWith(""), level = DeprecationLevel.WARNING)
    fun manualRefund(address:Int,resultState:Int,code:String,devicePath:String?=null,delayTime: Int=50){
        //先组织好 dataByte 数据段
        val bytes=ByteArray(9)
        var state=JavaUtils.int2Byte1(resultState)
        //按规则进行填充
        System.arraycopy(state,0,bytes,0,1)

        //通过框架进行将bytes转换为实际要发送的指令数组
        val sendBean=FrameBuilder.buildSendBean(
            JavaUtils.hexStringToByte(code),0,
            bytes,1,4,
            MotorInstructCode.INSTRUCT_PAPER_REFUND_REPORT,
            address,bytes.size,bytes
        )
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub,delayTime,devicePath)
    }

    /**
     * 指令描述：设置参数
     * @param address 固力板地址
     * @param type 是否开启收币器，0-关闭，非0-开启
     * @param collectMoney 收币量
     * @param givebackMoney 找币量
     */
    fun setPaperCoinPara(address:Int,type:Int,collectMoney:Int,givebackMoney:Int,devicePath:String?=null,delayTime: Int=50){
        //先组织好 dataByte 数据段
        val bytes=ByteArray(15)
        // The 15-byte payload puts type in byte 0 and collectMoney in bytes 1–2, and givebackMoney
        // is passed to buildSendBean with position 3 and length 2; this method writes no other
        // bytes.
        bytes[0]=type.toByte()
        var qtys=JavaUtils.int2Byte(collectMoney)
        // Only the first two bytes of the int2Byte result are copied; if it returned fewer,
        // System.arraycopy would throw IndexOutOfBoundsException and nothing would be sent.
        System.arraycopy(qtys,0,bytes,1,2)

        val sendBean=FrameBuilder.buildSendBean(
            JavaUtils.int2Byte(givebackMoney),0,
            bytes,3,2,
            MotorInstructCode.INSTRUCT_PAPER_COIN_SET_DENOMINATION,
            address,bytes.size,bytes
        )
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub,delayTime,devicePath)
    }

    /**
     * 指令描述：读取面板投币信息
     * @param address 固力板地址
     */
    fun readCoinInfo(address:Int,devicePath:String?=null,delayTime: Int=50){
        // The payload is a single zero byte; dataLength and the array size are set separately, so
        // keep them equal when changing either.
        val bytes=ByteArray(1)
        val sendBean=MotorSendBean(MotorInstructCode.INSTRUCT_COIN_READ_INFO)
        sendBean.address = address
        sendBean.dataLength=1
        sendBean.dataByte = bytes
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub,delayTime,devicePath)
    }

    /**
     * 指令描述：读取纸币信息
     * @param address 固力板地址
     */
    fun readPaperInfo(address:Int,devicePath:String?=null,delayTime: Int=50){
        val bytes=ByteArray(1)
        val sendBean=MotorSendBean(MotorInstructCode.INSTRUCT_PAPER_READ_INFO)
        sendBean.address = address
        sendBean.dataLength=1
        sendBean.dataByte = bytes
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub,delayTime,devicePath)
    }

    /**
     * 指令描述：纸币找零信息
     * @param address 固力板地址
     */
    fun readPaperChangeInfo(address:Int,devicePath:String?=null,delayTime: Int=50){
        // The payload is two zero bytes, the same shape used by paperCoinErrorUpload,
        // readPaperCoinCollectMoneyInfo and getCoinAmount.
        val bytes=ByteArray(2)
        val sendBean=MotorSendBean(MotorInstructCode.INSTRUCT_PAPER_COIN_READ_PAPER_CHANGE_INFO)
        sendBean.address = address
        sendBean.dataLength=2
        sendBean.dataByte = bytes
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub,delayTime,devicePath)
    }

    /**
     * 指令描述：上报硬币器状态
     * @param address 固力板地址
     */
    fun paperCoinErrorUpload(address:Int,devicePath:String?=null,delayTime: Int=50){
        val bytes=ByteArray(2)
        val sendBean=MotorSendBean(MotorInstructCode.INSTRUCT_PAPER_COIN_ERROR_REPORT)
        sendBean.address = address
        sendBean.dataLength=2
        sendBean.dataByte = bytes
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub,delayTime,devicePath)
    }

    /**
     * 指令描述：退币信息回复
     * @param address 固力板地址
     */
    fun refundMoney(
        address:Int,
        type:Int,
        money:Int,
        getMoneyDecimal:Int,
        notesCode:String,
        code:String,
        devicePath:String?=null,
        delayTime: Int=50
    ){
        //先组织好 dataByte 数据段
        val bytes=ByteArray(14)
        // The 14-byte payload is laid out as follows: byte 0 holds type, bytes 1–4 hold money from
        // int2Byte4, byte 5 holds getMoneyDecimal, bytes 6–7 hold notesCode, and code is passed to
        // buildSendBean at position 8 with length 4. Bytes 12–13 are not written by this method.
        var typeBytes=JavaUtils.int2Byte1(type)
        System.arraycopy(typeBytes,0,bytes,0,1)
        var leftCoinBytes=JavaUtils.int2Byte4(money)
        System.arraycopy(leftCoinBytes,0,bytes,1,4)
        var leftCoinDecimalBytes=JavaUtils.int2Byte1(getMoneyDecimal)
        System.arraycopy(leftCoinDecimalBytes,0,bytes,5,1)
        // notesCode must decode to at least two bytes, or arraycopy throws
        // IndexOutOfBoundsException before sending; any bytes after the first two are ignored.
        val coinInfo=JavaUtils.hexStringToByte(notesCode)
        System.arraycopy(coinInfo,0,bytes,6,2)
        val sendBean=FrameBuilder.buildSendBean(
            JavaUtils.hexStringToByte(code),0,
            bytes,8,4,
            MotorInstructCode.INSTRUCT_PAPER_FIND_MONEY,
            address,bytes.size,bytes
        )
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub,delayTime,devicePath)
    }

    /**
     * 指令描述：纸币器存储金额信息
     * @param address 固力板地址
     */
    fun readPaperCoinCollectMoneyInfo(address:Int,devicePath:String?=null,delayTime: Int=50){
        val bytes=ByteArray(2)
        val sendBean=MotorSendBean(MotorInstructCode.INSTRUCT_PAPER_COIN_READ_MONEY)
        sendBean.address = address
        sendBean.dataLength=2
        sendBean.dataByte = bytes
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub,delayTime,devicePath)
    }

    /**
     * 指令描述：设置纸币装置为接收状态
     * @param address 固力板地址
     * @param state 是否设置为接收状态
     */
    fun switchCashOpen(
        address:Int,
        type:Int,
        state:Boolean,
        devicePath:String?=null,
        delayTime: Int=50
    ){
        val bytes=ByteArray(6)
        val sendBean=MotorSendBean(MotorInstructCode.INSTRUCT_PAPER_COIN_SWITCH_ON_OFF)
        // Byte 0 holds type and byte 1 is 0x01 when state is true and 0x00 otherwise; bytes 2–5
        // stay zero, which matches dataLength 6.
        bytes[0]=type.toByte()
        if(state){
            bytes[1]=0x01
        }else{
            bytes[1]=0x00
        }
        sendBean.address = address
        sendBean.dataLength=6

        sendBean.dataByte = bytes
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub,delayTime,devicePath)
    }

    /**
     * 指令描述：获取收币器
     */
    fun getCoinAmount(address:Int,devicePath:String?=null , delayTime: Int=50){
        // The payload is two zero bytes; the board address is the only caller-supplied value sent.
        val bytes=ByteArray(2)
        val sendBean=MotorSendBean(MotorInstructCode.INSTRUCT_PAPER_COIN_READ_TYPES_NUM)
        sendBean.address = address
        sendBean.dataLength=2
        sendBean.dataByte = bytes
        serialPortKit.serialPortImplSendData(sendBean.toProtocolByteArray(),callbackStub,delayTime,devicePath)
    }



}
