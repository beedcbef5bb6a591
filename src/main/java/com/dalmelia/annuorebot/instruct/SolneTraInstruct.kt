package com.dalmelia.annuorebot.instruct

import com.dalmelia.serialport.IReceiveCallback
import com.dalmelia.serialport.instruct.AbstractInstruct
import com.dalmelia.serialport.kit.AbstractSerialPortKitImpl

class SolneTraInstruct(
        var serialPortKit: AbstractSerialPortKitImpl,
        var callbackStub: IReceiveCallback.Stub
) : AbstractInstruct() {


    /**
     * 发送 "G08 MOV 命令=值" 指令
     * @param devicePath 串口id
     * @param delayTime 发送间隔
     */
    fun sendSolneTraCommand(command: String, value: String, devicePath: String? = null, delayTime: Int = 50) {
        // For command "SPD" and value "100" this gives "G08 MOV SPD=100" ending in CR LF, sent as
        // UTF-8.
        val commandStr = "G08 MOV $command=$value\r\n"
        serialPortKit.serialPortImplSendData(commandStr.toByteArray(Charsets.UTF_8), callbackStub, delayTime, devicePath)
    }
}
