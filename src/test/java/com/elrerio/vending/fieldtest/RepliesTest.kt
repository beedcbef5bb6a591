package com.elrerio.vending.fieldtest

import com.dalmelia.motorserial.MotorSerialPortKit
import com.elrerio.vending.fieldtest.AppHarness.APP_END
import com.elrerio.vending.fieldtest.AppHarness.boardReadFrame
import com.elrerio.vending.fieldtest.AppHarness.boardWrite
import com.elrerio.vending.fieldtest.AppHarness.waitForMessage
import com.elrerio.vending.fieldtest.fragment.MotorTestFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 8: frames written at the board's end show decoded in the open screen's message window. */
@RunWith(RobolectricTestRunner::class)
class RepliesTest {

    @After
    fun stopThePort() = MotorSerialPortKit.stopSerialPortKit(RuntimeEnvironment.getApplication())

    @Test
    fun boardRepliesShowDecodedAndLocksAndLiftErrorsAreAnswered() {
        val root = AppHarness.screenWithPort("电机测试", MotorTestFragment::class.java)

        // version: type "A1", hardware "V1.2.3-HW-01", software "V4.5.6-SW-02"
        boardWrite("FF010000000001001A413156312E322E332D48572D303156342E352E362D53572D3032A92F")
        waitForMessage(root, "硬件类型【A1】 硬件版本【V1.2.3-HW-01】 软件版本【V4.5.6-SW-02】")
        // tray 3 weighs 0x4D2, cut across two reads
        boardWrite("FF0100000003100004")
        Thread.sleep(300)
        boardWrite("000004D2885F")
        waitForMessage(root, "单独读取模块重量 托盘编号【3】 托盘重量【1234】")
        // broadcast: tray 1 = 100, tray 2 = 500
        boardWrite("FF0100FFFFFF15000A010000006402000001F423AC")
        waitForMessage(root, "【$APP_END】读取重量: 广播地址【16777215】,托盘数量【2】； 托盘编号【1】, 重量【100】； 托盘编号【2】, 重量【500】")
        // infrared on and blocked, after junk (a stray 0xFF among it)
        boardWrite("12FF34" + "FF01000000004900020101D868")
        waitForMessage(root, "红外状态【开】 红外当前行为【挡住】")

        // lock A closed and locked, then electricity (12.34, 240.00 V, 1.50 A) in the same read:
        // the lock is acknowledged with its number, 1
        boardWrite("FF0100000000180003010101A5E7" + "FF0100000000470008000004D25DC00096C23D")
        waitForMessage(root, "主动上报关门上锁状态 门序号【A门门锁】 门状态【关】 锁状态 【已上锁】")
        waitForMessage(root, "处理获取电量信息结果，地址【0】，用电量【12.34】，电压【240.00V】，电流【1.50A】")
        assertEquals("EE01000000001800020100B458", boardReadFrame())
        // lift error 01: reported, and uploadError goes back out
        boardWrite("FF0100000000E00009000000000000000001B341")
        waitForMessage(root, "E0 异常，升降机出现错误 错误码为 01")
        assertEquals("EE0100000000E000004F6E", boardReadFrame())
    }
}
