package com.elrerio.vending.fieldtest

import android.os.Environment
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.elrerio.vending.fieldtest.AppHarness.boardReadFor
import com.elrerio.vending.fieldtest.AppHarness.boardReadFrame
import com.elrerio.vending.fieldtest.AppHarness.boardWrite
import com.elrerio.vending.fieldtest.fragment.UpdateHardFragment
import com.dalmelia.motorserial.MotorSerialPortKit
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 9, the firmware upgrade, with the board played at the link's end. Frames and CRCs were
 * computed apart from the app (Python): 0xEE frames end in Modbus CRC-16 (low byte first), each
 * packet's 128 bytes in CRC-16/CCITT-FALSE (high byte first).
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private lateinit var root: View
    private val file get() = File(Environment.getExternalStorageDirectory(), "Download/dalmelia.bin")

    /** 260 bytes 00 01 … 0F 00 01 …: packets of 128, 128 and 4 bytes. */
    private val firmware = ByteArray(260) { (it % 16).toByte() }
    private val block = "000102030405060708090A0B0C0D0E0F".repeat(8)
    private val packet0 = "EE01000000006200840000" + block + "3FE1" + "DC52"
    private val packet1 = "EE01000000006200840001" + block + "3FE1" + "E492"
    private val packet2 = "EE01000000006200080002" + "00010203" + "E5F1" + "6AA0"
    private fun ack(packetAndStatus: String) = when (packetAndStatus) {
        "0000 00" -> "FF01000000006200030000003FED"
        "0000 01" -> "FF0100000000620003000001FE2D"
        "0001 00" -> "FF01000000006200030001003E7D"
        "0001 01" -> "FF0100000000620003000101FFBD"
        "0002 00" -> "FF01000000006200030002003E8D"
        else -> error(packetAndStatus)
    }

    private fun openUpgradeScreen() {
        val main = AppHarness.startApp()
        AppHarness.board()
        root = AppHarness.openScreen(main, "硬件升级", UpdateHardFragment::class.java).requireView()
        AppHarness.openPort(root)
        AppHarness.waitForMessage(root, "打开串口结果true")
    }

    /** Start, and the board acknowledges launch and ready; returns the frames the app sent. */
    private fun startUntilFirstPacket(): List<String> {
        root.findViewById<View>(R.id.start_update).performClick()
        val launch = boardReadFrame()
        boardWrite("FF01000000006000010057F4") // launch: result 0
        val ready = boardReadFrame()
        boardWrite("FF01000000006100020000783E") // ready: result 0
        return listOf(launch, ready, boardReadFrame(), boardReadFrame())
    }

    private fun progress() = root.findViewById<ProgressBar>(R.id.progress).progress to root.findViewById<TextView>(R.id.progress_text).text.toString()

    @After
    fun closeApp() {
        MotorSerialPortKit.stopSerialPortKit(RuntimeEnvironment.getApplication())
        AppHarness.closeApp()
        file.delete()
    }

    @Test
    fun upgradeSendsEveryPacketAsTheBoardAcknowledgesAndEndsAt100() {
        openUpgradeScreen()
        file.parentFile!!.mkdirs()
        file.writeBytes(firmware)

        assertEquals(
            listOf(
                "EE010000000060000201041591", // launch, size 0x0104
                "EE010000000061000201042851", // ready, size
                "EE010000000061000201042851", // ready again on the board's ready, then packet 0
                packet0,
            ),
            startUntilFirstPacket(),
        )
        assertEquals(0 to "0", progress())

        boardWrite(ack("0000 00"))
        assertEquals(packet1, boardReadFrame())
        assertEquals(49 to "49%", progress())
        boardWrite(ack("0001 00"))
        assertEquals(packet2, boardReadFrame())
        assertEquals(98 to "98%", progress())
        boardWrite(ack("0002 00"))
        assertEquals("", boardReadFor(500)) // the file is sent

        boardWrite("FF01000000006300010057B0") // finish: result 0
        AppHarness.waitFor("100") { progress().takeIf { it == 100 to "100" } }
    }

    @Test
    fun refusedFilesSendNothingAndAPacketGoesOutAtMostThreeTimes() {
        openUpgradeScreen()
        val start = root.findViewById<View>(R.id.start_update)

        start.performClick() // no file
        assertEquals("", boardReadFor(500))
        file.parentFile!!.mkdirs()
        file.writeBytes(firmware.copyOf(259))
        start.performClick() // odd size
        assertEquals("", boardReadFor(500))

        file.writeBytes(firmware)
        assertEquals(packet0, startUntilFirstPacket().last())
        boardWrite(ack("0000 01"))
        assertEquals(packet0, boardReadFrame()) // status 1: the same packet again
        boardWrite(ack("0000 00"))
        assertEquals(packet1, boardReadFrame()) // a success after a resend goes on with the next
        boardWrite(ack("0001 01"))
        assertEquals(packet1, boardReadFrame())
        boardWrite("FF010000000062000100564C") // not type 3: counts as a failure whatever its status
        assertEquals(packet1, boardReadFrame())
        boardWrite(ack("0001 01"))
        assertEquals("", boardReadFor(500)) // third failure of packet 1: the upgrade ends
    }
}
