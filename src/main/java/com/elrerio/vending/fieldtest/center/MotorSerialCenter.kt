/*
 * Turns frames from the motor serial ports into readable log lines and reported messages, and
 * exposes the port kit's command senders. init builds one port config per device path and starts
 * MotorSerialPortKit with mReceiverCallback, which then receives each decoded ReceiverBean and
 * branches on its cmd. Most branches read fixed offsets of the frame's hex data string (two
 * characters per byte, payload from character 18), build a message, log it and hand it to an emit
 * function in a coroutine on Dispatchers.IO. Upgrade frames go to the shared motorSerialDeal
 * instead, and lift reports also answer the lift through getLiftInstruct.
 */
package com.elrerio.vending.fieldtest.center

import android.content.Context
import android.util.Log

import com.elrerio.vending.fieldtest.util.DataUtil
import com.dalmelia.motorserial.MotorSerialPortKit
import com.dalmelia.motorserial.bean.MotorReceiverBean
import com.dalmelia.motorserial.data.MotorInstructCode
import com.dalmelia.serialport.SerialportConfigBean
import com.dalmelia.serialport.bean.ReceiverBean
import com.dalmelia.serialport.callback.ISerialportResponseCallback
import com.dalmelia.serialport.log.SerialLog
import com.dalmelia.serialport.util.JavaUtils

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MotorSerialCenter {
    /**
     * Status codes read from characters 34..36 of a 0xE0 frame that get the generic lift error
     * message; they are matched as exact strings, so the frame must spell hex digits in uppercase
     * as these constants do.
     */
    private const val E0_00 = "00"
    private const val E0_01 = "01"
    private const val E0_02 = "02"
    private const val E0_05 = "05"
    private const val E0_07 = "07"
    private const val E0_08 = "08"
    private const val E0_09 = "09"
    private const val E0_0A = "0A"
    private const val E0_0B = "0B"
    private const val E0_0C = "0C"
    private const val E0_0D = "0D"
    private const val E0_0F = "0F"
    private const val E0_10 = "10"
    private const val E0_1D = "1D"
    private const val E0_20 = "20"
    private const val E0_21 = "21"
    private const val E0_22 = "22"
    private const val E0_23 = "23"
    private const val E0_24 = "24"
    private const val E0_25 = "25"
    private const val E0_XY_26 = "26"

    /**
     * Values of the 0xE1 result byte, compared as integers after hex parsing and sent back
     * unchanged as the second argument of uploadOpenLock.
     */
    private const val E1_22S_OPEN_DOOR = 1 //22s货柜产品： 开门
    private const val E1_22s_CLOSE_DOOR = 2 //22s货柜产品： 关门
    private const val E1_500_PICK_THING = 3 //500产品： 取货完成

    /**
     * The one 0xE0 code with its own message; 06 is grouped with the generic codes instead.
     */
    private const val E0_NOT_PICK_UP_THING = "04" //存在东西
    private const val E0_HAS_THING = "06" //存在东西

    private const val TAG = "MotorSerialCenter"

    /**
     * Receives the 0x60..0x63 upgrade frames; as a public val of the object, other code reaches
     * the same instance that these replies are passed to.
     */
    val motorSerialDeal: MotorSerialDeal = MotorSerialDeal()

    /**
     * Sets a global log callback on SerialLog, so it affects every user of that library, not just
     * this object.
     */
    fun initSerialLog() {
        SerialLog.logCallback = MotorSerialLogCallback()
    }

    /**
     * 数据接收回调
     */
    private val mReceiverCallback = object : ISerialportResponseCallback {
        // Called by the kit for each decoded frame from any configured port; devicePath names that
        // port but only the 0x15 branch uses it. Parsing runs on the calling thread and only the
        // emit calls move to a fresh IO scope, so onResponse returns without waiting for them and
        // emissions from back-to-back frames may finish in any order.
        override fun onResponse(protocolBean: ReceiverBean, devicePath: String) {
            Log.i(TAG, "收到数据处理 MotorSerialCenter${protocolBean.data}")

            // Commands with no branch are dropped silently. Offsets are read without checking the
            // data length, so a shorter frame makes substring throw inside this callback.
            when (protocolBean.cmd) {
                // 0x01：获取硬件信息
                MotorInstructCode.INSTRUCT_GET_VERSION -> {
                    // Characters 18..70 are 26 payload bytes: 2 bytes of hardware type, then 12 of
                    // hardware version and 12 of software version, each turned into text by
                    // DataUtil.hex2Str.
                    val data = protocolBean.data.substring(18, 70)
                    val hardType = DataUtil.hex2Str(data.substring(0, 4))
                    val hardVer = DataUtil.hex2Str(data.substring(4, 28))
                    val softVer = DataUtil.hex2Str(data.substring(28, 52))
                    val info = String.format(
                        Locale.getDefault(),
                        "硬件类型【%s】 硬件版本【%s】 软件版本【%s】",
                        hardType,
                        hardVer,
                        softVer,
                    )
                    Log.i(TAG, info)

                    // 上报硬件信息
                    CoroutineScope(Dispatchers.IO).launch {
                        emitMessage(info)
                    }
                }
                // 0x10：单独读取模块重量
                MotorInstructCode.INSTRUCT_READ_WEIGHT -> {
                    // Characters 4..12 are the 4-byte frame address, reported here as the tray
                    // number.
                    val slot = protocolBean.data.substring(4, 12).toInt(16)
                    // The 4-byte weight is parsed as Long so that values from 80000000 to FFFFFFFF
                    // stay positive instead of failing Int parsing; FFFFFFFF gives 4294967295.
                    val weight = protocolBean.data.substring(18, 26).toLong(16)
                    val info = "单独读取模块重量 托盘编号【$slot】 托盘重量【$weight】"
                    Log.i(TAG, info)

                    // 上报称重数据
                    CoroutineScope(Dispatchers.IO).launch {
                        emitMessage(info)
                    }
                }
                // 0x11：清零托盘
                MotorInstructCode.INSTRUCT_TARE -> {
                    // Same layout as the other tray replies: address at 4..12 and one result byte
                    // at 18..20, where 0 means success and any other value failure.
                    val id = protocolBean.data.substring(4, 12).toInt(16)
                    val result = protocolBean.data.substring(18, 20).toInt(16)
                    val info = "清零托盘 托盘编号【$id】 结果【${if (result == 0) "成功" else "失败"}】"
                    Log.i(TAG, info)

                    CoroutineScope(Dispatchers.IO).launch {
                        emitMessage(info)
                    }
                }
                // 0x12：校准托盘
                MotorInstructCode.INSTRUCT_ADJUST -> {
                    val id = protocolBean.data.substring(4, 12).toInt(16)
                    val result = protocolBean.data.substring(18, 20).toInt(16)
                    val message = "校准托盘 托盘编号【$id】 结果【${if (result == 0) "成功" else "失败"}】"
                    Log.i(TAG, message)

                    CoroutineScope(Dispatchers.IO).launch {
                        emitMessage(message)
                    }
                }
                // 0x14：重力传感器异常
                MotorInstructCode.INSTRUCT_NOTIFY_WEIGHT_ERROR -> {
                    // Here the tray number is the first payload byte, not the frame address; an
                    // error byte outside 1..3 leaves the reason empty.
                    val address = protocolBean.data.substring(18, 20).toInt(16)
                    val errorCode = protocolBean.data.substring(20, 22)
                    var errorMsg = ""
                    when (errorCode.toInt(16)) {
                        1 -> errorMsg = "重力传感器损坏/线松了/AD芯片损坏"
                        2 -> errorMsg = "超过最大检测数"
                        3 -> errorMsg = "重力小板无响应（6次）"
                    }
                    val message = "重力传感器异常 托盘号【$address】 原因【$errorMsg 】"
                    Log.i(TAG, message)

                    // Sensor faults go through emitErrorMessage rather than emitMessage, as do the
                    // lock-open and lift errors below.
                    CoroutineScope(Dispatchers.IO).launch {
                        emitErrorMessage(message)
                    }
                }
                // 0x15：广播读取重量
                MotorInstructCode.INSTRUCT_READ_WEIGHT_MULTI -> {
                    val addressHex = protocolBean.data.substring(4, 12)
                    // Two-byte payload length at characters 14..18, in bytes; dividing by 5 drops
                    // any remainder, so a length of 12 yields 2 trays.
                    val length = protocolBean.data.substring(14, 18).toInt(16) //内容长度

                    val address = addressHex.toInt(16)

                    // 每个托盘占5个字节：1字节编号 + 4字节重量
                    val trayNums = length / 5

                    val buffer = StringBuilder()
                    // Only this branch puts the port path at the start of its message.
                    buffer.append("【$devicePath】")
                    buffer.append("读取重量: 广播地址【$address】,托盘数量【$trayNums】")

                    for (index in 0 until trayNums) {
                        // dataByte is indexed by byte and 18 - 9 is byte 9, where hex character 18
                        // starts; each tray takes 5 bytes, so tray 0 is bytes 9..13 and tray 1
                        // bytes 14..18.
                        val startIndex = index * 5 + 18 - 9
                        // The first byte of each group is the tray id and the next four, in the
                        // order received, form the weight through JavaUtils.byte2Int.
                        val trayId = JavaUtils.byte2Int(protocolBean.dataByte[startIndex])
                        val trayWeight = JavaUtils.byte2Int(
                            byteArrayOf(
                                protocolBean.dataByte[startIndex + 1],
                                protocolBean.dataByte[startIndex + 2],
                                protocolBean.dataByte[startIndex + 3],
                                protocolBean.dataByte[startIndex + 4],
                            ),
                        )
                        buffer.append("； 托盘编号【$trayId】, 重量【$trayWeight】")
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        emitMessage(buffer.toString())
                    }
                }
                // 0x17：开锁异常
                MotorInstructCode.INSTRUCT_UNLOCK -> {
                    // Door byte 1 or 2 names lock A or B and any other value leaves the name
                    // blank; only reason 1 has a text.
                    var name = ""
                    when (protocolBean.data.substring(18, 20).toInt(16)) {
                        1 -> name = "A门门锁"
                        2 -> name = "B门门锁"
                    }
                    var message = ""
                    when (protocolBean.data.substring(20, 22).toInt(16)) {
                        1 -> message = "锁不在空闲状态"
                    }
                    val desc = "开锁异常 门序号【$name】 原因【$message 】"
                    Log.i(TAG, desc)

                    CoroutineScope(Dispatchers.IO).launch {
                        emitErrorMessage(desc)
                    }
                }
                // 0x18：主动上报关门上锁状态
                MotorInstructCode.INSTRUCT_NOTIFY_LOCK_STATUS -> {
                    // In this report the lock id comes first (18..20), then door state (20..22)
                    // and lock state (22..24); the 0x19 reply uses a different order.
                    val lockId = protocolBean.data.substring(18, 20).toInt(16)
                    var name = ""
                    when (lockId) {
                        1 -> name = "A门门锁"
                        2 -> name = "B门门锁"
                    }
                    var state = ""
                    when (protocolBean.data.substring(20, 22).toInt(16)) {
                        0 -> state = "开"
                        1 -> state = "关"
                    }
                    var lockState = ""
                    when (protocolBean.data.substring(22, 24).toInt(16)) {
                        0 -> lockState = "已开锁"
                        1 -> lockState = "已上锁"
                    }
                    val message = "主动上报关门上锁状态 门序号【$name】 门状态【$state】 锁状态 【$lockState】"
                    Log.i(TAG, message)

                    // A copy for the ack: the kit refills protocolBean with the next frame meanwhile.
                    val frame = MotorReceiverBean().apply { toProtocolBean(protocolBean.dataByte.copyOf()) }
                    CoroutineScope(Dispatchers.IO).launch {
                        emitMessageAndAckLock(message, frame)
                    }
                }
                // 0x19：查询门锁状态
                MotorInstructCode.INSTRUCT_GET_LOCK_STATUS -> {
                    // The query reply puts door state at 18..20, lock state at 20..22 and the lock
                    // id last at 22..24, so this parsing cannot be shared with 0x18.
                    val lockId = protocolBean.data.substring(22, 24).toInt(16)
                    var name = ""
                    when (lockId) {
                        1 -> name = "A门门锁"
                        2 -> name = "B门门锁"
                    }
                    var state = ""
                    when (protocolBean.data.substring(18, 20).toInt(16)) {
                        0 -> state = "开"
                        1 -> state = "关"
                    }
                    var lockState = ""
                    when (protocolBean.data.substring(20, 22).toInt(16)) {
                        0 -> lockState = "已开锁"
                        1 -> lockState = "已上锁(锁关闭了)"
                    }
                    val message = "查询门锁状态 门序号【$name】 门状态【$state】 锁状态 【$lockState】"
                    Log.i(TAG, message)

                    CoroutineScope(Dispatchers.IO).launch {
                        emitMessage(message)
                    }
                }
                // 0x1A：门锁异常上报
                MotorInstructCode.INSTRUCT_NOTIFY_ERROR_AFTER_UNLOCK -> {
                    val lockId = protocolBean.data.substring(18, 20).toInt(16)
                    var name = ""
                    when (lockId) {
                        1 -> name = "A门门锁"
                        2 -> name = "B门门锁"
                    }
                    // Both texts start as the reserved label, so type 1 and any code outside the
                    // tables read as reserved.
                    var errorType = "保留"
                    when (protocolBean.data.substring(20, 22).toInt(16)) {
                        0 -> errorType = "功能类型"
                        1 -> errorType = "保留"
                    }
                    var errorMessage = "保留"
                    when (protocolBean.data.substring(22, 24).toInt(16)) {
                        1 -> errorMessage = "开锁后未开门超时"
                        2 -> errorMessage = "开门后，未关门超时"
                        3 -> errorMessage = "其他（可能锁的霍尔传感器损坏，没有检测到锁有开"
                    }
                    val message = "门锁异常上报 门序号【$name】 错误类型【${errorType}】 错误原因 【${errorMessage}】"
                    Log.i(TAG, message)

                    // A copy for the ack: the kit refills protocolBean with the next frame meanwhile.
                    val frame = MotorReceiverBean().apply { toProtocolBean(protocolBean.dataByte.copyOf()) }
                    CoroutineScope(Dispatchers.IO).launch {
                        emitMessageAndAck(message, frame)
                    }
                }
                // 0x24：扫描货道
                MotorInstructCode.INSTRUCT_RESET_DOOR -> {
                    // A status byte of 0 means the scan succeeded; on failure only a log line is
                    // written and nothing is emitted.
                    if (protocolBean.data.substring(18, 20).toInt(16) == 0) {
                        val stringBuilder = StringBuilder()
                        Log.i(TAG, "扫描货道成功")
                        stringBuilder.appendLine("扫描货道成功")
                        // The row count byte is followed by one column-count byte per row.
                        val rows = protocolBean.data.substring(20, 22).toInt(16) //读取到的层数
                        Log.i(TAG, "扫描到的层数$rows")
                        stringBuilder.appendLine("扫描到的层数$rows")
                        // 0xFF ends handling here: the success lines are already logged, but no
                        // column bytes are read and nothing is emitted.
                        if (rows == 0xFF) {
                            return
                        }

                        // Rows are numbered from 0; with rows = 3 the counts sit at characters
                        // 22..24, 24..26 and 26..28.
                        for (index in 0 until rows) {
                            val columns = protocolBean.data.substring(22 + 2 * index, 24 + 2 * index).toInt(16)
                            stringBuilder.appendLine("第 $index 层 数量$columns")
                        }

                        CoroutineScope(Dispatchers.IO).launch {
                            emitStringBuilder(stringBuilder)
                        }
                    } else {
                        Log.i(TAG, "扫描货道失败")
                    }
                }
                // 0x28：电机测试结果
                MotorInstructCode.INSTRUCT_SHIPMENTS -> {
                    // The result code is byte 17 (characters 34..36), the same position the 0xE0
                    // and 0xE1 reports use for their status.
                    val info = dealShipmentResult(protocolBean.data.substring(34, 36))
                    val message = "电机测试结果 $info"
                    Log.i(TAG, message)

                    CoroutineScope(Dispatchers.IO).launch {
                        emitShipmentResult(message)
                    }
                }
                // 0x42：处理加热玻璃结果
                // 0x43：处理LED灯控制结果
                // 0x44：获取所有设备状态结果
                // 0x47：获取电量信息结果
                // 0x4A：获取温控信息结果
                // 0x4E：更改LED PWM结果
                MotorInstructCode.INSTRUCT_HEAT_GLASS, MotorInstructCode.INSTRUCT_CTL_LED,
                MotorInstructCode.INSTRUCT_GET_ALL_DEVICE_STATUS, MotorInstructCode.INSTRUCT_GET_ELE_INFO,
                MotorInstructCode.INSTRUCT_CTL_TEMP, MotorInstructCode.INSTRUCT_BRIGHTNESS_ADJUSTMENT -> dealEnergySerial(
                    protocolBean,
                )
                // 0x48：设置红外结果
                MotorInstructCode.INSTRUCT_INFRARED_SET -> {
                    // Result byte 0 means success and 1 failure; any other value logs and emits an
                    // empty string.
                    var info = ""
                    when (protocolBean.data.substring(18, 20).toInt(16)) {
                        0 -> info = "设置红外成功"
                        1 -> info = "设置红外失败"
                    }
                    Log.i(TAG, info)

                    CoroutineScope(Dispatchers.IO).launch {
                        emitResultMessage(info)
                    }
                }
                // 0x49：上报红外输出的状态
                MotorInstructCode.INSTRUCT_INFRARED_CHECK -> {
                    // Two bytes: output state then what the sensor currently detects; unknown
                    // values leave their part empty.
                    var state = ""
                    when (protocolBean.data.substring(18, 20).toInt(16)) {
                        0 -> state = "红外状态【关】"
                        1 -> state = "红外状态【开】"
                    }
                    var action = ""
                    when (protocolBean.data.substring(20, 22).toInt(16)) {
                        0 -> action = "红外当前行为【正常】"
                        1 -> action = "红外当前行为【挡住】"
                    }
                    Log.i(TAG, "$state $action")

                    CoroutineScope(Dispatchers.IO).launch {
                        emitInfraredState(state, action)
                    }
                }
                // 0x60：升级启动
                MotorInstructCode.INSTRUCT_UPGRADE_LAUNCH -> {
                    // Upgrade frames are passed whole to motorSerialDeal; nothing is logged or
                    // emitted here.
                    motorSerialDeal.dealUpgradeLaunch(protocolBean)
                }
                // 0x61：升级准备
                MotorInstructCode.INSTRUCT_UPGRADE_READY -> {
                    motorSerialDeal.dealUpgradeReady(protocolBean)
                }
                // 0x62：升级中
                MotorInstructCode.INSTRUCT_UPGRADE_ING -> {
                    motorSerialDeal.dealUpgradeIng(protocolBean)
                }
                // 0x63：升级结束
                MotorInstructCode.INSTRUCT_UPGRADE_FINISH -> {
                    motorSerialDeal.dealUpgradeFinish(protocolBean)
                }
                // 0x64：取货口是否存在商品
                MotorInstructCode.INSTRUCT_INQUIRE_PICK_UP -> {
                    // Only 1 counts as a product present; every other value reports no.
                    val hasProduct = protocolBean.data.substring(18, 20).toInt(16)
                    val message = "取货口是否存在商品【${if (hasProduct == 1) "是" else "否"}】"
                    Log.i(TAG, message)

                    CoroutineScope(Dispatchers.IO).launch {
                        emitHasProductMessage(message)
                    }
                }
                // 0x65：打开门结果
                MotorInstructCode.INSTRUCT_OPEN_PICK_UP_LOCK -> {
                    // Opposite sense to 0x64: 0 is success and any non-zero value failure.
                    val openResult = protocolBean.data.substring(18, 20).toInt(16)
                    val message = "打开门结果【${if (openResult == 0) "成功" else "失败"}】"
                    Log.i(TAG, message)

                    CoroutineScope(Dispatchers.IO).launch {
                        emitOpenResultMessage(message)
                    }
                }
                // 0x90：设置数码管
                MotorInstructCode.INSTRUCT_SET_ELE_PRICE -> {
                    val id = protocolBean.data.substring(4, 12).toInt(16)
                    val result = protocolBean.data.substring(18, 20).toInt(16)
                    val message = "设置数码管 托盘编号【$id】 结果【${if (result == 0) "成功" else "失败"}】"
                    Log.i(TAG, message)

                    CoroutineScope(Dispatchers.IO).launch {
                        emitMessage(message)
                    }
                }
                // 0xE0：升降机异常上报
                MotorInstructCode.INSTRUCT_UPLOAD_ERROR -> {
                    // The status byte picks the message: 04 has its own text, the listed codes a
                    // generic one quoting the code, and any other code emits nothing. After the
                    // match, uploadError(0) is sent to the lift for every 0xE0 frame whatever the
                    // code; the safe call skips it only when getLiftInstruct() returns null.
                    val statusCode = protocolBean.data.substring(34, 36)
                    when (statusCode) {
                        E0_NOT_PICK_UP_THING -> {
                            val msg = "取物口存在东西没拿，并且客户没有打开门动作过"
                            Log.i(TAG, msg)

                            CoroutineScope(Dispatchers.IO).launch {
                                emitErrorMessage(msg)
                            }
                        }
                        E0_00, E0_01, E0_02, E0_05, E0_HAS_THING, E0_07, E0_08, E0_09, E0_0A, E0_0B, E0_0C, E0_0D, E0_0F, E0_10, E0_1D, E0_20, E0_21, E0_22, E0_23, E0_24, E0_25 -> {
                            val msg = "E0 异常，升降机出现错误 错误码为 $statusCode"
                            Log.i(TAG, msg)

                            CoroutineScope(Dispatchers.IO).launch {
                                emitErrorMessage(msg)
                            }
                        }
                    }
                    // 向升降机上报错误
                    getLiftInstruct()?.uploadError(0)
                }
                // 0xE1：升降机操作结果上报
                MotorInstructCode.INSTRUCT_UPLOAD_LOCK -> {
                    // The frame address goes back to the lift as the first argument of
                    // uploadOpenLock, together with the result code received; the reply is sent
                    // before the message is emitted, and codes other than 1..3 get neither.
                    val id = protocolBean.data.substring(4, 12).toInt(16)
                    when (protocolBean.data.substring(34, 36).toInt(16)) {
                        E1_22S_OPEN_DOOR -> {
                            getLiftInstruct()?.uploadOpenLock(id, 1)
                            val msg = "wm22s wm500/600类型机器返回，门锁打开成功"
                            Log.i(TAG, msg)

                            CoroutineScope(Dispatchers.IO).launch {
                                emitResultMessage(msg)
                            }
                        }
                        E1_22s_CLOSE_DOOR -> {
                            getLiftInstruct()?.uploadOpenLock(id, 2)
                            val msg = "wm22s类型机器返回 门锁已经关闭"
                            Log.i(TAG, msg)

                            CoroutineScope(Dispatchers.IO).launch {
                                emitResultMessage(msg)
                            }
                        }
                        E1_500_PICK_THING -> {
                            getLiftInstruct()?.uploadOpenLock(id, 3)
                            val msg = "wm500/600机器返回，用户已经取货完成"
                            Log.i(TAG, msg)

                            CoroutineScope(Dispatchers.IO).launch {
                                emitResultMessage(msg)
                            }
                        }
                    }
                }
                // 0xE5：收到重置升降机指令
                MotorInstructCode.INSTRUCT_RESET_CTRL_IDLE -> {
                    // Reset acknowledgements are only logged.
                    Log.i(TAG, "重置升降机状态，无需处理返回")
                }
            }
        }
    }

    /**
     * Decodes the six energy-board replies routed from onResponse; a cmd outside them does
     * nothing. All share the 4-byte address at characters 4..12 and start their payload at
     * character 18.
     */
    private fun dealEnergySerial(protocolBean: ReceiverBean) {
        when (protocolBean.cmd) {
            // 0x42：处理加热玻璃结果
            MotorInstructCode.INSTRUCT_HEAT_GLASS -> {
                val address = protocolBean.data.substring(4, 12).toInt(16)
                val result = protocolBean.data.substring(18, 20).toInt(16)
                val message = "处理加热玻璃结果，地址【$address】，结果【${if (result == 0) "成功" else "失败"}】"
                Log.i(TAG, message)

                CoroutineScope(Dispatchers.IO).launch {
                    emitResultMessage(message)
                }
            }
            // 0x43：处理LED灯控制结果
            MotorInstructCode.INSTRUCT_CTL_LED -> {
                val address = protocolBean.data.substring(4, 12).toInt(16)
                val result = protocolBean.data.substring(18, 20).toInt(16)
                val message = "处理LED灯控制结果，-地址【$address】，结果【${if (result == 0) "成功" else "失败"}】"
                Log.i(TAG, message)

                CoroutineScope(Dispatchers.IO).launch {
                    emitResultMessage(message)
                }
            }
            // 0x44：处理获取所有设备状态结果
            MotorInstructCode.INSTRUCT_GET_ALL_DEVICE_STATUS -> {
                val address = protocolBean.data.substring(4, 12).toInt(16)
                // Seven one-byte status values follow in order from byte 9; they are reported as
                // raw numbers without labels.
                val led1Status = protocolBean.data.substring(18, 20).toInt(16)
                val led2Status = protocolBean.data.substring(20, 22).toInt(16)
                val glassStatus = protocolBean.data.substring(22, 24).toInt(16)
                val compressorStatus = protocolBean.data.substring(24, 26).toInt(16)
                val compressorHot = protocolBean.data.substring(26, 28).toInt(16)
                val doorState = protocolBean.data.substring(28, 30).toInt(16)
                val defrostState = protocolBean.data.substring(30, 32).toInt(16)

                val message = "处理获取所有设备状态结果，地址【$address】，" +
                    "Led1【$led1Status】，Led2【$led2Status】，加热玻璃状态【$glassStatus】，" +
                    "压缩机状态【$compressorStatus】压缩机加热状态【$compressorHot】" +
                    "门状态【$doorState】化霜状态【$defrostState】"
                Log.i(TAG, message)

                CoroutineScope(Dispatchers.IO).launch {
                    emitMessage(message)
                }
            }
            // 0x47：处理获取电量信息结果
            MotorInstructCode.INSTRUCT_GET_ELE_INFO -> {
                val address = protocolBean.data.substring(4, 12).toInt(16)
                // Values are in hundredths: power is 4 bytes, voltage and current 2 bytes each, so
                // a voltage of 55F0 is 22000 and prints as 220.00V.
                val power = protocolBean.data.substring(18, 26).toInt(16)
                val voltage = protocolBean.data.substring(26, 30).toInt(16)
                val current = protocolBean.data.substring(30, 34).toInt(16)

                // String.format without a Locale uses the default locale, so the decimal separator
                // may be a comma.
                val message = "处理获取电量信息结果，地址【$address】，" +
                    "用电量【${String.format("%.2f", power / 100.0)}】，" +
                    "电压【${String.format("%.2fV", voltage / 100.0)}】，" +
                    "电流【${String.format("%.2fA", current / 100.0)}】"
                Log.i(TAG, message)

                CoroutineScope(Dispatchers.IO).launch {
                    emitMessage(message)
                }
            }
            // 0x4A：处理温控信息结果
            MotorInstructCode.INSTRUCT_CTL_TEMP -> {
                val address = protocolBean.data.substring(4, 12).toInt(16)
                val state = protocolBean.data.substring(18, 20).toInt(16)
                // dealTemperature reads characters 20..24, so humidity follows at 24..28; the
                // pair's first value stays in tenths of a degree and is printed beside the scaled
                // one.
                val (temperature, f) = dealTemperature(protocolBean.data)
                val humidity = protocolBean.data.substring(24, 28).toInt(16)
                // The evaporator temperature is printed as the raw unsigned 2-byte value, without
                // sign handling or scaling.
                val tubeTemperature = protocolBean.data.substring(28, 32).toInt(16)
                val stateSign = protocolBean.data.substring(32, 34).toInt(16)
                // Characters 34..36 are skipped; the parameter address and its value are the next
                // two bytes.
                val stageAddress = protocolBean.data.substring(36, 38).toInt(16)
                val stageValue = protocolBean.data.substring(38, 40).toInt(16)

                val message = "处理温控结果，地址【$address】，状态【$state】，" +
                    "柜内温度【$temperature($f)】，柜内湿度【$humidity】，" +
                    "蒸发器温度【$tubeTemperature】，状态标志【$stateSign】，" +
                    "参数地址【$stageAddress】，参数地址数值【$stageValue】"
                Log.i(TAG, message)

                CoroutineScope(Dispatchers.IO).launch {
                    emitMessage(message)
                }
            }
            // 0x4E：更改LED PWM结果
            MotorInstructCode.INSTRUCT_BRIGHTNESS_ADJUSTMENT -> {
                protocolBean.data.substring(4, 12).toInt(16)
                val result = protocolBean.data.substring(18, 20).toInt(16)
                val message = "更改LED PWM结果 【${if (result == 0) "成功" else "失败"}】"
                Log.i(TAG, message)

                CoroutineScope(Dispatchers.IO).launch {
                    emitResultMessage(message)
                }
            }
        }
    }

    /**
     * Returns the cabinet temperature both raw and in degrees. Narrowing to Short restores the
     * sign of the 16-bit value: FF9C parses to 65436, becomes -100 and then -10.0, while 00FA
     * stays 250 and gives 25.0.
     */
    private fun dealTemperature(data: String): Pair<Int, Double> {
        val cabinetTempHex = data.substring(20, 24)
        // 温度为有符号16位数，单位0.1度
        val cabinetTemp = cabinetTempHex.toInt(16).toShort().toInt()
        val cabinetTempF = cabinetTemp * 1.0 / 10
        return Pair(cabinetTemp, cabinetTempF)
    }

    /**
     * Maps the motor test result byte to text; 01 and 02 give the same wiring hint, and every
     * other code, lowercase spellings included, falls through to a message that quotes it.
     */
    private fun dealShipmentResult(code: String): String {
        when (code) {
            "00" -> {
                return "正常"
            }
            "01" -> {
                return "无电机，请检查接线"
            }
            "02" -> {
                return "无电机，请检查接线"
            }
        }
        return "其他异常 异常码$code 请查看解析列表"
    }

    /**
     * Starts the port kit on every path in deviceList with one shared baud rate, calling
     * initSerialPortKit before startSerialPortKit. resultCallBack is wrapped in
     * MotorSerialStartCallback and passed to the kit, and frames received afterwards arrive in
     * mReceiverCallback.
     */
    fun init(
        context: Context,
        deviceList: List<String>,
        baudRateValue: Int,
        resultCallBack: (Boolean) -> Unit,
    ) {
        // One config per path, in list order; an empty list passes an empty array to the kit.
        val array = Array(deviceList.size) { index ->
            SerialportConfigBean(deviceList[index], baudRateValue, 0, 0)
        }
        MotorSerialPortKit.initSerialPortKit()
        MotorSerialPortKit.startSerialPortKit(
            context,
            MotorSerialStartCallback(resultCallBack),
            array,
            mReceiverCallback,
        )
    }

    /**
     * Coroutines launched by the receiver use their own scopes and are not cancelled by this call.
     */
    fun stopSerial(context: Context) {
        MotorSerialPortKit.stopSerialPortKit(context)
    }

    /**
     * These getters hand out the kit's command senders; the lift one is also used by the receiver
     * to answer 0xE0 and 0xE1 reports.
     */
    fun getMotorInstruct() = MotorSerialPortKit.getMotorInstruct()

    fun getEnergyInstruct() = MotorSerialPortKit.getEnergyInstruct()

    fun getLiftInstruct() = MotorSerialPortKit.getLiftInstruct()

    fun getPaperCoinInstruct() = MotorSerialPortKit.getPaperCoinInstruct()

    fun getWeightInstruct() = MotorSerialPortKit.getWeightInstruct()

    fun getLockInstruct() = MotorSerialPortKit.getLockInstruct()

    fun getHardInstruct() = MotorSerialPortKit.getHardWareInstruct()
}
