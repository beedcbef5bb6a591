/*
 * Drives the motor-test screen under Robolectric against the link that AppHarness sets up:
 * choosing a port and baud rate from dialogs, opening and closing the port, and opens that fail.
 * Each test reaches the screen through the grid and acts by clicking views. Results are awaited by
 * polling the message window or button states, because they appear after the click returns. A
 * direct send through the kit shows whether the port itself is live: it returns 0 while open and
 * 1045 after a close or after leaving the screen.
 */
package com.elrerio.vending.fieldtest

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalmelia.motorserial.MotorSerialPortKit
import com.elrerio.vending.fieldtest.AppHarness.APP_END
import com.elrerio.vending.fieldtest.fragment.IndexFragment
import com.elrerio.vending.fieldtest.fragment.MotorTestFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Jobs 3 and 4: picking the port and baud rate, opening and closing the port. */
@RunWith(RobolectricTestRunner::class)
class SerialPortScreensTest {

    /**
     * JUnit runs this after every test, pass or fail, so a port one test left open does not carry
     * into the next.
     */
    @After
    fun stopThePort() = MotorSerialPortKit.stopSerialPortKit(RuntimeEnvironment.getApplication())

    /**
     * These are the buttons that need an open port. commandsEnabled folds their states with
     * distinct(), so listOf(true) means all on, listOf(false) means all off, and a two-item list
     * means they differ.
     */
    private val commands = listOf(R.id.motor_test, R.id.open_infrared, R.id.close_infrared, R.id.search_infrared,
        R.id.read_hard_version, R.id.scan_door_layer, R.id.search_pick_up, R.id.open_pick_up_door, R.id.reset_hardware)

    /**
     * The states come back in the order of ids, so an expected list pairs with the ids position by
     * position.
     */
    private fun enabled(root: View, vararg ids: Int) = ids.map { root.findViewById<View>(it).isEnabled }

    private fun commandsEnabled(root: View) = commands.map { root.findViewById<View>(it).isEnabled }.distinct()

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun dialogsListTheSerialPortsAndBaudRatesAndTheChoicesFillTheTitleBar() {
        // AppHarness.board() runs before the port dialog opens, and the list is then expected to
        // contain APP_END.
        val root = AppHarness.openScreen(AppHarness.startApp(), "电机测试", MotorTestFragment::class.java).requireView()
        AppHarness.board()

        root.findViewById<View>(R.id.change_serial).performClick()
        val ports = AppHarness.listed(ShadowDialog.getLatestDialog().findViewById(R.id.serial_list))
        // APP_END must be listed, and every entry must be a /dev/ttyS path.
        assertTrue("$ports", APP_END in ports && ports.all { it.startsWith("/dev/ttyS") })
        AppHarness.clickText(ShadowDialog.getLatestDialog().findViewById(R.id.serial_list), APP_END)
        // Picking an entry copies its text into the port field of the title bar.
        assertEquals(APP_END, text(root, R.id.serial_value))

        root.findViewById<View>(R.id.change_baud_rate).performClick()
        val rates = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.serial_list)
        // The baud dialog reuses serial_list and offers exactly these five rates, in this order.
        assertEquals(listOf("4800", "9600", "19200", "38400", "115200"), AppHarness.listed(rates))
        AppHarness.clickText(rates, "115200")
        assertEquals("115200", text(root, R.id.baud_rate_value))
        // Picking a rate also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun openEnablesTheCommandsAndCloseOrBackStopsThePort() {
        val main = AppHarness.startApp()
        val root = AppHarness.openScreen(main, "电机测试", MotorTestFragment::class.java).requireView()
        AppHarness.board()
        // takeIf turns a mismatch into null, so the wait continues until every command reads off,
        // before any open.
        AppHarness.waitFor("commands off") { commandsEnabled(root).takeIf { it == listOf(false) } }

        AppHarness.openPort(root)
        AppHarness.waitForMessage(root, "打开串口结果true")
        AppHarness.waitFor("commands on") { commandsEnabled(root).takeIf { it == listOf(true) } }
        // While the port is open, open, port choice and baud choice are off, and only close is on.
        assertEquals(listOf(false, false, false, true), enabled(root, R.id.open_serial, R.id.change_serial, R.id.change_baud_rate, R.id.close_serial))
        root.findViewById<View>(R.id.read_hard_version).performClick()
        // The version button writes this frame, and the board end reads it as written.
        assertEquals("EE01000000000100020000A80A", AppHarness.boardReadFrame())

        root.findViewById<View>(R.id.close_serial).performClick()
        AppHarness.waitForMessage(root, "关闭串口")
        AppHarness.waitFor("commands off") { commandsEnabled(root).takeIf { it == listOf(false) } }
        // A send straight through the kit now returns 1045, so the port itself is shut and not
        // only the buttons.
        assertEquals(1045, send())

        AppHarness.openPort(root)
        // The message window keeps earlier lines, so two success messages split the text into
        // three pieces.
        AppHarness.waitFor("second open") { AppHarness.messages(root).takeIf { it.split("打开串口结果true").size == 3 } }
        assertEquals(0, send())
        assertEquals("EE01000000000100020000A80A", AppHarness.boardReadFrame())
        // Going back to the grid also stops the port, which shows as 1045 once IndexFragment is
        // resumed.
        root.findViewById<View>(R.id.back).performClick()
        AppHarness.waitFor("the grid") { main.supportFragmentManager.fragments.firstOrNull { it is IndexFragment && it.isResumed } }
        assertEquals(1045, send())
    }

    @Test
    fun portThatCannotBeOpenedShowsFalseAndLeavesTheCommandsOff() {
        val root = AppHarness.openScreen(AppHarness.startApp(), "电机测试", MotorTestFragment::class.java).requireView()
        // This is a plain temporary file with a ttyS prefix, typed straight into the port field
        // without the dialog, and opening it must fail.
        val notATty = File.createTempFile("ttyS", "").apply { deleteOnExit() }
        root.findViewById<TextView>(R.id.serial_value).text = notATty.path
        root.findViewById<View>(R.id.open_serial).performClick()

        showsFalseWithTheCommandsOff(root)
    }

    @Test
    fun portWhoseLinkIsGoneShowsFalseAndLeavesTheCommandsOff() {
        val root = AppHarness.openScreen(AppHarness.startApp(), "电机测试", MotorTestFragment::class.java).requireView()
        // The script's output goes to the test console. The fixed PIDFILE lets the later "stop"
        // call find the link the first call started, and waitFor blocks until the script exits.
        val link = { args: List<String> ->
            ProcessBuilder(listOf("bash", "stubs/board-link.sh") + args).inheritIO()
                .apply { environment()["PIDFILE"] = "/tmp/dalmelia-gone-link.pid" }.start().waitFor()
        }
        // /dev/ttyS98 has to exist while the port dialog lists it.
        link(listOf("/dev/ttyS98", "/tmp/dalmelia-gone-board"))
        root.findViewById<View>(R.id.change_serial).performClick()
        AppHarness.clickText(ShadowDialog.getLatestDialog().findViewById(R.id.serial_list), "/dev/ttyS98")
        link(listOf("stop")) // its app end goes with it: the open has to make the node accessible, and fails
        root.findViewById<View>(R.id.open_serial).performClick()
        showsFalseWithTheCommandsOff(root)
    }

    /** A failed open: its result shows false, and only open is on. */
    private fun showsFalseWithTheCommandsOff(root: View) {
        AppHarness.waitForMessage(root, "打开串口结果false")
        Thread.sleep(300) // the button state follows the message
        // Pending main-looper work runs first, so the button states are read after it.
        AppHarness.idle()
        assertEquals(listOf(false), commandsEnabled(root))
        assertEquals(listOf(true, false), enabled(root, R.id.open_serial, R.id.close_serial))
    }

    /** The version request, sent as the kit sends it; its return code. */
    private fun send(): Int = MotorSerialPortKit.getMotorInstruct()!!.run {
        // getMotorInstruct()!! throws if the kit has no instance. The return code is what the open
        // and closed checks compare.
        serialPortKit.serialPortImplSendData(AppHarness.bytes("EE01000000000100020000A80A"), callbackStub, 50, null)
    }
}
