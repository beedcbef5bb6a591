/*
 * Drives MotorSerialPortKit against board-side links and checks the exact bytes each instruct
 * class writes. The expected hex shares one shape: EE 01, a four-byte address, a command byte, a
 * two-byte data length, the data, then two check bytes. A frame is therefore 11 bytes plus its
 * data. @Before sets up the board end, and @After stops the kit and runs the link script with stop
 * after every test.
 */
package com.dalmelia.motorserial

import com.dalmelia.motorserial.bean.exception.ElePriceException
import com.dalmelia.serialport.IStartKitCallback
import com.dalmelia.serialport.SerialportConfigBean
import com.elrerio.vending.fieldtest.AppHarness
import com.elrerio.vending.fieldtest.AppHarness.APP_END
import java.io.File
import java.io.FileInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MotorSerialPortKitTest {
    private val app = RuntimeEnvironment.getApplication()
    /** A second link's app end; its board end is "$port2.board". */
    private val port2 = "/tmp/${File(APP_END).name}-2"

    @Before
    fun board() {
        AppHarness.phone()
        AppHarness.board()
    }

    @After
    fun stop() {
        MotorSerialPortKit.stopSerialPortKit(app)
        link2("stop")
    }

    private fun start(vararg ports: String) {
        MotorSerialPortKit.initSerialPortKit()
        AppHarness.startKit(*ports) { cb -> MotorSerialPortKit.startSerialPortKit(app, cb, ports.map { SerialportConfigBean(it, 9600, 0, 0) }.toTypedArray(), null) }
    }

    /**
     * The script gets port2's paths through its environment, and waitFor blocks until bash exits,
     * so the script has finished before the test goes on.
     */
    private fun link2(vararg args: String) {
        val env = mapOf("APP_END" to port2, "BOARD_END" to "$port2.board", "PIDFILE" to "$port2.pid", "LOG" to "$port2.log")
        ProcessBuilder("bash", "stubs/board-link.sh", *args).apply { environment().putAll(env) }.inheritIO().start().waitFor()
    }

    @Test
    fun eachInstructClassPutsItsFrameOnItsPortInTurn() {
        link2()
        // board2 is opened before the kit starts and is read only after the nine APP_END frames,
        // by polling available() until all 13 bytes are there.
        FileInputStream("$port2.board").use { board2 ->
            start(APP_END, port2)
            val sent = System.currentTimeMillis()
            // In the expected hex, address 0x01020304 fills bytes 3 to 6, channel 0x0102 opens the
            // data, and 1234 becomes the bytes 12 34.
            MotorSerialPortKit.getMotorInstruct()!!.setShipments(0x01020304, 0x0102, 1234, delayTime = 1000)
            // 300 and 60 are sent high byte first, as 01 2C and 00 3C.
            MotorSerialPortKit.getLiftInstruct()!!.openLock(2, 5, 300, 60)
            MotorSerialPortKit.getLockInstruct()!!.unlock(3, 2)
            MotorSerialPortKit.getWeightInstruct()!!.readModuleWeight(3)
            MotorSerialPortKit.getEnergyInstruct()!!.ctlTemp(1, 2, 5)
            MotorSerialPortKit.getEnergyInstruct()!!.getDefrostPeriod(1)
            MotorSerialPortKit.getHardWareInstruct()!!.sendUPS(1, 1)
            // Only this call names port2, so its frame is missing from the nine read on APP_END
            // and is read from board2 below.
            MotorSerialPortKit.getAgeInstruct()!!.setLimitAge(1, 18, 1, devicePath = port2)
            // 250 is sent as 000000FA, and 12345678 as the bytes 12 34 56 78.
            MotorSerialPortKit.getNayaxInstruct()!!.sendPrice(1, 250, 1, 12345678)
            MotorSerialPortKit.getPaperCoinInstruct()!!.paperCoinUploadMoney(1, "00000064")
            assertEquals(listOf(
                "EE010102030428000A010200000000000012343AF1", // setShipments: channel, BCD order id
                "EE010000000265000505012C003C9468",           // openLock
                "EE01000000001700020306613B",                 // unlock: timeout raised to 6
                "EE01000000031000004F19",                     // readModuleWeight: no payload
                "EE01000000014A00060200000500004777",         // ctlTemp
                "EE01000000014A00060000000000005694",         // getDefrostPeriod: a query, 6 zero bytes
                "EE01000000014F000101F370",                   // sendUPS
                "EE010000000182000C000000FA0001123456780000A4F4", // sendPrice
                "EE0100000001710006000000640000307A",         // paperCoinUploadMoney
            ), AppHarness.boardReadFrames(9))
            assertTrue("the next frame waited out setShipments' delay", System.currentTimeMillis() - sent >= 1000)
            val age = AppHarness.waitFor("setLimitAge on $port2") { board2.takeIf { it.available() >= 13 }?.let { ByteArray(13).apply { it.read(this) } } }
            assertEquals("EE01000000015400020112244A", AppHarness.hex(age))
        }
        val motor = MotorSerialPortKit.getMotorInstruct()!!
        // 1045 comes back both for a path outside the started set and, after the stop, for a null
        // path.
        assertEquals("unconfigured port", 1045, motor.serialPortKit.serialPortImplSendData(byteArrayOf(1), motor.callbackStub, 50, "/dev/none"))
        MotorSerialPortKit.stopSerialPortKit(app)
        assertEquals("kit not started", 1045, motor.serialPortKit.serialPortImplSendData(byteArrayOf(1), motor.callbackStub, 50, null))
    }

    @Test
    fun aSecondStartAnswersAlreadyStarted() {
        start(APP_END)
        var result = 0
        MotorSerialPortKit.startSerialPortKit(app, object : IStartKitCallback.Stub() {
            override fun onStartKitResult(errorCode: Int, devicePath: String) { result = errorCode }
            override fun onRuntimeError(eventCode: Int) {}
        }, arrayOf(), null)
        // result is read straight after the call, so the answer must arrive before
        // startSerialPortKit returns; MotorSerialStartCallback counts 1 as success.
        assertEquals(1, result)
    }

    @Test
    fun setElePriceEncodesThePriceTagDigits() {
        start(APP_END)
        val weight = MotorSerialPortKit.getWeightInstruct()!!
        assertThrows(ElePriceException::class.java) { weight.setElePrice(7, -5) }
        for (price in listOf(520, 1234, 12345, 123456)) weight.setElePrice(7, price)
        // In the digit bytes, 0x80 marks the decimal point: 0x85 is 5 with the point, and 0x82 is
        // 2 with it.
        assertEquals(listOf(
            "EE010000000090000B00070211850200000000002EA5", // 5.20: 0x11, point on 5, 2, 0
            "EE010000000090000B0007020182030400000000A978", // 12.34: point on 2
            "EE010000000090000B00070201028304000000003770", // 123.45: point on 3, last digit dropped
            "EE010000000090000B000702010203040000000028B0", // 1234.56: first four digits, no point
        ), AppHarness.boardReadFrames(4))
    }
}
