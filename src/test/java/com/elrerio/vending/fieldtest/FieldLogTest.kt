/*
 * Tests the field log against a local HTTP server. A weight frame from the board becomes one JSON
 * log line and a tray weight, the log file is POSTed unchanged, and failed uploads are logged as
 * errors. It also checks that the serial library logs through the app's callback. The server, its
 * record of posts and its URL belong to each test instance and are torn down in close.
 */
package com.elrerio.vending.fieldtest

import android.util.Log
import com.dalmelia.motorserial.MotorSerialPortKit
import com.dalmelia.serialport.log.SerialLog
import com.elrerio.vending.fieldtest.center.MotorSerialLogCallback
import com.elrerio.vending.fieldtest.fragment.WeightFragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Job 11, the field log and its upload, and job 12, the serial library's log. */
@RunWith(RobolectricTestRunner::class)
class FieldLogTest {
    /**
     * Each request is recorded as its method, a space, then the body text.
     */
    private val posted = mutableListOf<String>()

    /** A log server on 127.0.0.1: /ok answers 200, anything else 500; it keeps what was POSTed. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            posted += exchange.requestMethod + " " + String(exchange.requestBody.readBytes())
            // Length -1 sends the status with no body; only the path /ok gets 200.
            exchange.sendResponseHeaders(if (exchange.requestURI.path == "/ok") 200 else 500, -1)
            exchange.close()
        }
        start()
    }
    /**
     * Binding to port 0 lets the system pick a free port, which is read back here for the URL.
     */
    private val url = "http://127.0.0.1:${server.address.port}"

    /**
     * Parses each line of the log file as a JSON object; a missing file gives an empty list rather
     * than an error.
     */
    private fun lines(main: MainActivity) = main.logFile.takeIf { it.exists() }?.readLines().orEmpty().map { JSONObject(it) }

    @After
    fun close() {
        // runCatching covers the stop, which weightRecordAndUploadFailures has already done.
        runCatching { server.stop(0) }
        MotorSerialPortKit.stopSerialPortKit(RuntimeEnvironment.getApplication())
        AppHarness.closeApp()
    }

    @Test
    fun weightMessageIsLoggedAndRecordedAndTheLogUploaded() {
        val main = AppHarness.startApp()
        AppHarness.board()
        val root = AppHarness.openScreen(main, "重力测试", WeightFragment::class.java).requireView()
        AppHarness.openPort(root)
        AppHarness.waitForMessage(root, "打开串口结果true")

        AppHarness.boardWrite("FF010000000015000A01000004D202FFFFFFF6FCB0") // weights: tray 1 1234, tray 2 -10
        val msg = "【${AppHarness.APP_END}】读取重量: 广播地址【0】,托盘数量【2】； 托盘编号【1】, 重量【1234】； 托盘编号【2】, 重量【-10】"
        // singleOrNull stays null unless exactly one line is logged, so an extra line would also
        // end in a timeout.
        val line = AppHarness.waitFor("log line") { lines(main).singleOrNull() }
        assertEquals(listOf("RECV", "dalmelia", msg), listOf(line.getString("level"), line.getString("tag"), line.getString("msg")))
        assertTrue(line.getLong("time") > 0)
        // 1234 is 0x4D2, and -10 is the two's-complement FFFFFFF6 in the frame.
        assertEquals(mapOf(1 to 1234L, 2 to -10L), main.trayWeights)

        // Read before the upload, because the upload appends its own result line to the same file.
        val sent = main.logFile.readText()
        runBlocking { main.uploadLatestLog("$url/ok") }
        assertEquals(listOf("POST $sent"), posted)
        assertEquals(listOf("INFO", "upload", "POST result code=200"), lines(main).last().run { listOf(getString("level"), getString("tag"), getString("msg")) })
    }

    @Test
    fun weightRecordAndUploadFailures() {
        val main = AppHarness.startApp()
        main.updateWeightsFromMessage("单独读取模块重量 托盘编号【3】 托盘重量【1200】")
        main.updateWeightsFromMessage("单独读取模块重量 托盘编号【3】 托盘重量【900】") // the latest counts
        main.updateWeightsFromMessage("清零托盘 托盘编号【4】 结果【成功】") // no weight in it
        assertEquals(mapOf(3 to 900L), main.trayWeights)

        main.log("INFO", "field", "start")
        // Any path other than /ok gets 500.
        runBlocking { main.uploadLatestLog("$url/refuses") }
        server.stop(0)
        runBlocking { main.uploadLatestLog(url) } // nobody listens now
        // The two uploads write the last two lines, the refused one first.
        val (refused, unreachable) = lines(main).takeLast(2)
        assertEquals(listOf("ERROR", "POST result code=500"), listOf(refused.getString("level"), refused.getString("msg")))
        assertEquals("ERROR", unreachable.getString("level"))
        assertTrue(unreachable.getString("msg"), unreachable.getString("msg").contains("refused", ignoreCase = true))
    }

    @Test
    fun serialLibraryLogReachesTheAppLogThroughTheInstalledCallback() {
        AppHarness.startApp() // binding the serial services logs through SerialLog
        assertTrue(SerialLog.logCallback is MotorSerialLogCallback)
        val line = ShadowLog.getLogsForTag("SerialService").first { it.msg == "串口服务已创建" }
        assertEquals(Log.INFO, line.type)
    }
}
