/*
 * Writes reply frames at the board end of an open link and checks the text the motor-test screen
 * prints for each one. The replies cover weight, lock, energy, motor and lift types, including
 * out-of-range result bytes. Some replies must also be answered: a lock error report and each lift
 * reply make the app write a frame, which is read back at the board end. Every test gets its
 * screen with the port already open from screenWithPort.
 */
package com.elrerio.vending.fieldtest.center

import android.view.View
import com.dalmelia.motorserial.MotorSerialPortKit
import com.elrerio.vending.fieldtest.AppHarness
import com.elrerio.vending.fieldtest.fragment.MotorTestFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The decode branches of MotorSerialCenter: each field read from its offset, as the screen shows it. */
@RunWith(RobolectricTestRunner::class)
class MotorSerialCenterTest {

    /**
     * This closes the port that screenWithPort opened, so every test begins from its own open.
     */
    @After
    fun stopThePort() = MotorSerialPortKit.stopSerialPortKit(RuntimeEnvironment.getApplication())

    private fun screen(): View = AppHarness.screenWithPort("电机测试", MotorTestFragment::class.java)

    /** Writes each reply frame at the board's end and waits for its text in the message window. */
    private fun decodes(root: View, vararg replies: Pair<String, String>) = replies.forEach { (frame, text) ->
        AppHarness.boardWrite(frame)
        // The next frame is written only once this text has appeared, so the replies are decoded
        // in the order given.
        AppHarness.waitForMessage(root, text)
    }

    @Test
    fun weightRepliesReadTrayAddressResultAndErrorCode() {
        // The all-FF weight shows as 4294967295, so those four bytes are read unsigned.
        decodes(screen(),
            "FF01000000051100010080C8" to "清零托盘 托盘编号【5】 结果【成功】",
            "FF010000000512000101414C" to "校准托盘 托盘编号【5】 结果【失败】",
            "FF0100000000140002030274C4" to "重力传感器异常 托盘号【3】 原因【超过最大检测数 】",
            "FF010000000790000100D134" to "设置数码管 托盘编号【7】 结果【成功】",
            "FF0100000001100004FFFFFFFF8A8F" to "单独读取模块重量 托盘编号【1】 托盘重量【4294967295】",
        )
    }

    @Test
    fun lockRepliesReadDoorLockStatesAndErrorTypeInTheirOrderAndErrorsAreAcknowledged() {
        val root = screen()
        decodes(root, "FF010000000017000202017155" to "开锁异常 门序号【B门门锁】 原因【锁不在空闲状态 】")
        // an error report of lock 1 and a 0x19 reply (door state, lock state, then lock number) in one read
        decodes(root, "FF01000000001A0003010002E594" + "FF0100000000190003000102B5F7" to
            "门锁异常上报 门序号【A门门锁】 错误类型【功能类型】 错误原因 【开门后，未关门超时】")
        AppHarness.waitForMessage(root, "查询门锁状态 门序号【B门门锁】 门状态【开】 锁状态 【已上锁(锁关闭了)】")
        // The error report is acknowledged with this frame.
        assertEquals("EE01000000001A00020100CD98", AppHarness.boardReadFrame())
    }

    @Test
    fun energyRepliesReadHexAddressResultsStatesAndSignedTemperature() {
        decodes(screen(),
            "FF010000000A42000101044D" to "处理加热玻璃结果，地址【10】，结果【失败】", // address 0x0A, read as hex
            "FF0100000000430001005C70" to "处理LED灯控制结果，-地址【0】，结果【成功】",
            "FF01000000004400070100010100010051CB" to "处理获取所有设备状态结果，地址【0】，Led1【1】，Led2【0】，加热玻璃状态【1】，" +
                "压缩机状态【1】压缩机加热状态【0】门状态【1】化霜状态【0】",
            "FF01000000004A000B01FF9C003200140200050ADE8B" to "处理温控结果，地址【0】，状态【1】，柜内温度【-100(-10.0)】，" +
                "柜内湿度【50】，蒸发器温度【20】，状态标志【2】，参数地址【5】，参数地址数值【10】",
            "FF01000000004E0001005EDC" to "更改LED PWM结果 【成功】",
        )
    }

    @Test
    fun motorAndLiftRepliesReadTheirStatusCodesAndAnswerTheLift() {
        val root = screen()
        decodes(root,
            "FF010000000028000900000000000000000151DF" to "电机测试结果 无电机，请检查接线",
            "FF0100000000280009000000000000000003D01E" to "电机测试结果 其他异常 异常码03 请查看解析列表",
            "FF01000000002400050003050702C675" to "扫描货道成功\n扫描到的层数3\n第 0 层 数量5\n第 1 层 数量7\n第 2 层 数量2",
            "FF0100000000640001019704" to "取货口是否存在商品【是】",
            "FF01000000006500010196F8" to "打开门结果【失败】",
            "FF0100000000E000090000000000000000047342" to "取物口存在东西没拿，并且客户没有打开门动作过",
        )
        // The first lift reply is answered with this frame before the second reply is written, and
        // the second gets its own answer.
        assertEquals("EE0100000000E000004F6E", AppHarness.boardReadFrame())
        decodes(root, "FF0100000000E100090000000000000000014E82" to "wm22s wm500/600类型机器返回，门锁打开成功")
        assertEquals("EE0100000000E1000101EE58", AppHarness.boardReadFrame())
    }

    @Test
    fun resultBytesAboveNineAreReadAsHex() {
        // These result bytes are 0A, 0B and 0C, and each shows the negative or failing text.
        decodes(screen(),
            "FF01000000006400010AD6C3" to "取货口是否存在商品【否】",
            "FF01000000006500010B16FF" to "打开门结果【失败】",
            "FF01000000004E00010C5ED9" to "更改LED PWM结果 【失败】",
            "FF01000000004900020A01DF58" to "\n 红外当前行为【挡住】", // state 0A names no state
        )
    }
}
