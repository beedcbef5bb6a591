/*
 * Drives the motor test, energy and weight screens through the board link, taps their buttons and
 * compares what the board end receives with fixed hex frames. Each test opens its screen and port
 * through AppHarness.screenWithPort. assertFrames then taps in map order and reads the frames one
 * at a time. The motor kit is stopped after every test.
 */
package com.elrerio.vending.fieldtest

import android.view.View
import android.widget.TextView
import com.dalmelia.motorserial.MotorSerialPortKit
import com.elrerio.vending.fieldtest.fragment.EnergyFragment
import com.elrerio.vending.fieldtest.fragment.MotorTestFragment
import com.elrerio.vending.fieldtest.fragment.WeightFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Jobs 5 to 7: each button of the motor test, energy and weight/door screens puts its frame on the
 * wire (0xEE 0x01, address, command, length, payload, Modbus CRC-16 low byte first).
 */
@RunWith(RobolectricTestRunner::class)
class BoardScreensTest {

    /**
     * Runs after each test, stopping the motor serial kit before the next test opens its port
     * again.
     */
    @After
    fun stopThePort() = MotorSerialPortKit.stopSerialPortKit(RuntimeEnvironment.getApplication())

    /** Taps each button in turn and checks the frames it puts on the wire (LED buttons send two). */
    private fun assertFrames(root: View, expected: Map<Int, String>) {
        // mapOf keeps insertion order, so buttons are tapped, and their frames read, in the order
        // listed. A button is tapped only once it is enabled. As many frames are read as the
        // expected string has space-separated parts, e.g. two for each LED button.
        val got = expected.mapValues { (id, frames) ->
            AppHarness.waitFor("button $id on") { root.findViewById<View>(id).takeIf { it.isEnabled } }.performClick()
            (1..frames.split(" ").size).joinToString(" ") { AppHarness.boardReadFrame() }
        }
        // Keys become resource entry names, so a mismatch shows which button sent what rather than
        // bare ids.
        val byName = { frames: Map<Int, String> -> frames.mapKeys { root.resources.getResourceEntryName(it.key) } }
        assertEquals(byName(expected), byName(got))
    }

    /**
     * Sets each field's text directly; the next button taps build their frames from these fields.
     */
    private fun type(root: View, vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> root.findViewById<TextView>(id).text = text }

    @Test
    fun motorTestButtonsPutTheirFramesOnTheWire() {
        val root = AppHarness.screenWithPort("电机测试", MotorTestFragment::class.java)
        // With every field empty the buttons send their fallback values, for instance all-zero
        // address bytes.
        val empty = mapOf(
            R.id.motor_test to "EE010000000028000A00000000000000000000E917",
            R.id.open_infrared to "EE010000000048000201007454",
            R.id.close_infrared to "EE0100000000480002000075C4",
            R.id.search_infrared to "EE010000000049000200004804",
            R.id.read_hard_version to "EE01000000000100020000A80A",
            R.id.scan_door_layer to "EE01000000002400020101259D",
            R.id.search_pick_up to "EE01000000006400000F47",
            R.id.open_pick_up_door to "EE01000000006500050F003C00001521",
            R.id.reset_hardware to "EE0100000000E500005F6F",
        )
        assertFrames(root, empty)
        // command field = channel, address field = board address
        type(root, R.id.ctrl_cmd to "5", R.id.ctrl_address to "2")
        // Address 2 shows as the last address byte, and channel 5 in the payload as 0005 where the
        // empty case had 0000.
        val motor = mapOf(R.id.motor_test to "EE010000000228000A00050000000000000000D585")
        assertFrames(root, motor)
    }

    @Test
    fun energyButtonsPutTheirFramesOnTheWire() {
        val root = AppHarness.screenWithPort("能源管理", EnergyFragment::class.java)
        // The three LED buttons each send two frames, written space-separated here, which
        // assertFrames reads one after another.
        val expected = mapOf(
            R.id.open_heat_glasses to "EE01000000004200020100EC55",
            R.id.close_heat_glasses to "EE01000000004200020000EDC5",
            R.id.open_led to "EE010000000043000201011055 EE0100000000430002020110A5",
            R.id.close_led to "EE01000000004300020100D195 EE01000000004300020200D165",
            R.id.led_pwm to "EE01000000004E000201013D94 EE01000000004E000202013D64",
            R.id.read_temp_state to "EE01000000004400000E8D",
            R.id.set_compressor_temp to "EE01000000004A00060100000A00002682",
            R.id.read_compressor_temp to "EE01000000004A00060000000000000751",
            R.id.set_compressor_open to "EE01000000004A00060100120100005238",
            R.id.set_compressor_close to "EE01000000004A000601001200000003F8",
            R.id.electric_vol to "EE0100000000470000FE8D",
            R.id.clear_power to "EE0100000000460000AF4D",
        )
        assertFrames(root, expected)
    }

    @Test
    fun weightAndDoorButtonsSendTheFieldsOrTheirFallbacks() {
        val root = AppHarness.screenWithPort("重力测试", WeightFragment::class.java)
        // Empty fields fall back to defaults, e.g. door number 1 in both door frames.
        val empty = mapOf(
            R.id.read_weight to "EE01000000001000004F5D",
            R.id.shelling_weight to "EE01000000001100001E9D",
            R.id.calibration_weight to "EE010000000012000200002DC9",
            R.id.nixie_tube to "EE010000000090000B0000021180000000000000CB9D",
            R.id.read_more_weight to "EE0100FFFFFF1500020000CC0D",
            R.id.open_door to "EE01000000001700020106605B",
            R.id.ask_open_door to "EE010000000019000201008998",
        )
        assertFrames(root, empty)

        // Each value shows up in its frames. Command 3 becomes the last address byte, and 500 is
        // sent as 01F4. The read-more fields 11 and 10 appear as 0B and 0A, and door 2 replaces
        // the fallback 01.
        type(root, R.id.ctrl_cmd to "3", R.id.calibration_weight_value to "500", R.id.nixie_tube_value to "1234",
            R.id.start_read_cmd_value to "11", R.id.read_num_value to "10", R.id.open_door_num to "2")
        val filled = mapOf(
            R.id.read_weight to "EE01000000031000004F19",
            R.id.shelling_weight to "EE01000000031100001ED9",
            R.id.calibration_weight to "EE010000000312000201F42DED",
            R.id.nixie_tube to "EE010000000090000B0003020182030400000000E8AD",
            R.id.read_more_weight to "EE0100FFFFFF1500020A0B8B6A",
            R.id.open_door to "EE0100000000170002020660AB",
            R.id.ask_open_door to "EE010000000019000202008968",
        )
        assertFrames(root, filled)
    }
}
