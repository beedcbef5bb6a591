/*
 * Plays the robot arm at the board end with CRLF text lines. Choosing a drink and its options
 * sends five command lines, and start stays disabled until the arm says SUCCESS. Replies show in
 * the message window as they are read. Only a single read containing SUCCESS sets
 * SolneTraSerialCenter's state; a word split over two reads does not.
 */
package com.elrerio.vending.fieldtest

import android.view.View
import com.dalmelia.annuorebot.SolneTraSerialPortKit
import com.elrerio.vending.fieldtest.center.SolneTraSerialCenter
import com.elrerio.vending.fieldtest.fragment.SolneTraFragment
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 10, the drink-making robot arm, played at the link's end: text lines both ways. */
@RunWith(RobolectricTestRunner::class)
class RobotArmTest {

    private fun openArmScreen(): View {
        val main = AppHarness.startApp()
        AppHarness.board()
        val root = AppHarness.openScreen(main, "安诺机械臂", SolneTraFragment::class.java).requireView()
        AppHarness.openPort(root)
        AppHarness.waitForMessage(root, "打开串口结果true")
        return root
    }

    /**
     * Collects bytes until at least that many newline bytes have arrived, then decodes them as
     * text.
     */
    private fun armReads(lines: Int) = String(AppHarness.boardRead { bytes -> bytes.count { it == '\n'.code.toByte() } >= lines })

    /**
     * The text goes out as its bytes, hex-encoded for boardWrite, which decodes them again.
     */
    private fun armSays(text: String) = AppHarness.boardWrite(AppHarness.hex(text.toByteArray()))

    @After
    fun closeApp() {
        // Stops the arm's serial kit, then destroys the activities startApp opened.
        SolneTraSerialPortKit.stopSerialPortKit(RuntimeEnvironment.getApplication())
        AppHarness.closeApp()
    }

    @Test
    fun chosenDrinkGoesOutAsFiveCommandsAndTheArmsRepliesShow() {
        val root = openArmScreen()
        AppHarness.clickText(root.findViewById(R.id.mike_tea_list), "奶茶#3")
        root.findViewById<View>(R.id.normal_ice).performClick()
        root.findViewById<View>(R.id.small).performClick()
        root.findViewById<View>(R.id.less_sugar).performClick()
        val start = root.findViewById<View>(R.id.start_make)
        AppHarness.waitFor("start on") { true.takeIf { start.isEnabled } }
        start.performClick()
        assertFalse(start.isEnabled) // held until the arm's SUCCESS

        // Five lines in this order, each ending in CRLF, with V136 last.
        val drink = "G08 MOV V10=#3\r\nG08 MOV V1=#2\r\nG08 MOV V2=#3\r\nG08 MOV V3=#2\r\nG08 MOV V136=#1\r\n"
        assertEquals(drink, armReads(5))
        armSays("V136 OK\r\n")
        AppHarness.waitForMessage(root, "\nV136 OK\r\n")
        armSays("SUCCESS\r\n")
        AppHarness.waitFor("start on after SUCCESS") { true.takeIf { start.isEnabled } }
        // The second click resends the same five lines, so the choices last beyond one drink.
        start.performClick()
        assertEquals(drink, armReads(5))
    }

    @Test
    fun repliesAreHandedOnAsReadAndOnlyOnesHoldingSuccessFreeTheNextDrink() {
        val root = openArmScreen()
        // Synchronized because the collector adds from an IO thread while the test thread reads
        // the list.
        val success = Collections.synchronizedList(mutableListOf<String>())
        val watch = CoroutineScope(Dispatchers.IO).apply { launch { SolneTraSerialCenter.serialFlowState.collect { success += it } } }

        armSays("V1 OK\r\n")
        AppHarness.waitForMessage(root, "\nV1 OK\r\n")
        armSays("SUCC") // one reply in two reads: two messages, neither holding SUCCESS
        AppHarness.waitForMessage(root, "\nSUCC")
        armSays("ESS\r\n")
        AppHarness.waitForMessage(root, "\nSUCC\nESS\r\n")
        armSays("CUP 2 SUCCESS\r\n")
        AppHarness.waitForMessage(root, "\nCUP 2 SUCCESS\r\n")
        AppHarness.waitFor("SUCCESS state") { success.takeIf { it.isNotEmpty() } }
        // Cancelled before the assertion, so no later emission can change the list.
        watch.cancel()
        // Exactly one entry: of the four replies, only "CUP 2 SUCCESS" arrived in a single read
        // holding SUCCESS.
        assertEquals(listOf("SUCCESS"), success)
    }
}
