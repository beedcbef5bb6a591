package com.dalmelia.motorserial

import com.dalmelia.serialport.IStartKitCallback
import com.dalmelia.serialport.SerialportConfigBean
import com.elrerio.vending.fieldtest.AppHarness
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MotorSerialPortKitTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopThePort() = MotorSerialPortKit.stopSerialPortKit(app)

    @Test
    fun sendQueuesOnlyToAStartedConfiguredPortAndOtherwiseAnswers1045() {
        AppHarness.phone()
        AppHarness.board()
        val results = CopyOnWriteArrayList<Int>()
        val callback = object : IStartKitCallback.Stub() {
            override fun onStartKitResult(errorCode: Int, devicePath: String) { results += errorCode }
            override fun onRuntimeError(eventCode: Int) {}
        }
        MotorSerialPortKit.initSerialPortKit()
        MotorSerialPortKit.startSerialPortKit(app, callback, arrayOf(SerialportConfigBean(AppHarness.APP_END, 115200, 0, 0)), null)
        AppHarness.waitFor("start result") { results.firstOrNull() }
        MotorSerialPortKit.startSerialPortKit(app, callback, arrayOf(), null)
        assertEquals(listOf(-1, 1), results) // opened, then "already started"

        val version = AppHarness.bytes("EE01000000000100020000A80A")
        val instruct = MotorSerialPortKit.getMotorInstruct()!!
        fun send(path: String?) = instruct.serialPortKit.serialPortImplSendData(version, instruct.callbackStub, 50, path)
        assertEquals(0, send(null)) // no path: the first configured port
        assertEquals("EE01000000000100020000A80A", AppHarness.boardReadFrame())
        assertEquals(1045, send("/dev/ttyS-not-configured"))

        MotorSerialPortKit.stopSerialPortKit(app)
        assertEquals(1045, send(null))
        assertEquals(1045, send(AppHarness.APP_END))
    }
}
