/*
 * Checks that a robot-arm command leaves the kit as one text line. The kit starts on APP_END at
 * 9600 baud, one command is sent, and the board end must read the line back byte for byte.
 */
package com.dalmelia.annuorebot

import com.dalmelia.serialport.SerialportConfigBean
import com.elrerio.vending.fieldtest.AppHarness
import com.elrerio.vending.fieldtest.AppHarness.APP_END
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SolneTraSerialPortKitTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = SolneTraSerialPortKit.stopSerialPortKit(app)

    @Test
    fun sendSolneTraCommandPutsTheG08LineOnTheWire() {
        AppHarness.phone()
        AppHarness.board()
        SolneTraSerialPortKit.initSerialPortKit()
        AppHarness.startKit(APP_END) { cb -> SolneTraSerialPortKit.startSerialPortKit(app, cb, arrayOf(SerialportConfigBean(APP_END, 9600, 0, 0)), null) }
        SolneTraSerialPortKit.getHardWareInstruct()!!.sendSolneTraCommand("V10", "#3")
        // The predicate asks for 16 bytes: the 14 characters of G08 MOV V10=#3 plus CR and LF, so
        // the whole line is compared.
        assertEquals("G08 MOV V10=#3\r\n", String(AppHarness.boardRead { it.size >= 16 }))
    }
}
