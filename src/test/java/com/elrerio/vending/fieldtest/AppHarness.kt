package com.elrerio.vending.fieldtest

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elrerio.vending.fieldtest.fragment.IndexFragment
import com.dalmelia.annuorebot.SolneTraSerialPortService
import com.dalmelia.motorserial.MotorSerialPortService
import com.dalmelia.serialport.IStartKitCallback
import java.io.FileInputStream
import java.io.FileOutputStream
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** Plays the phone's part and the board's part for the tests. */
object AppHarness {
    /** The link's ends, as stubs/board-link.sh takes them (APP_END, BOARD_END). */
    val APP_END: String = System.getenv("APP_END") ?: "/dev/ttyS99"
    private val BOARD_END: String = System.getenv("BOARD_END") ?: "/tmp/dalmelia-board"
    private var boardIn: FileInputStream? = null
    private var boardOut: FileOutputStream? = null

    /**
     * The phone: external storage is mounted, and the serial services bind as Android would bind
     * them (their own binder, no disconnect on unbind).
     */
    fun phone() {
        ShadowEnvironment.addExternalDir("sdcard")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        for (cls in listOf(MotorSerialPortService::class.java, SolneTraSerialPortService::class.java)) {
            val intent = Intent(app, cls)
            val binder = Robolectric.buildService(cls, intent).create().get().onBind(intent)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, cls), binder)
        }
    }

    /**
     * Starts a serial kit as a caller would (start gets the start callback to pass on) and idles the
     * main looper until each of ports reports -1 (opened).
     */
    fun startKit(vararg ports: String, start: (IStartKitCallback) -> Unit) {
        val results = java.util.concurrent.ConcurrentHashMap<String, Int>()
        start(object : IStartKitCallback.Stub() {
            override fun onStartKitResult(errorCode: Int, devicePath: String) { results[devicePath] = errorCode }
            override fun onRuntimeError(eventCode: Int) {}
        })
        waitFor("start result -1 from ${ports.toList()}") { true.takeIf { ports.all { results[it] == -1 } } }
    }

    /** The launcher with the storage permissions granted; returns the MainActivity it opens. */
    fun startApp(): MainActivity {
        phone()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val launcher = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        var next = shadowOf(launcher).nextStartedActivity
        while (next != null && next.component?.className != MainActivity::class.java.name) {
            next = shadowOf(launcher).nextStartedActivity
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        return main
    }

    /** Taps the grid's function with that label and waits for its screen. */
    fun <T : Fragment> openScreen(main: MainActivity, label: String, screen: Class<T>): T {
        clickText(main.findViewById(R.id.function_list), label)
        return waitFor { main.supportFragmentManager.fragments.filterIsInstance(screen).firstOrNull { it.isResumed && it !is IndexFragment } }
    }

    /** Picks a port and a baud rate in the title bar's dialogs, then taps open. */
    fun openPort(root: View, port: String = APP_END, baudRate: String = "115200") {
        root.findViewById<View>(R.id.change_serial).performClick()
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.serial_list), port)
        root.findViewById<View>(R.id.change_baud_rate).performClick()
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.serial_list), baudRate)
        root.findViewById<View>(R.id.open_serial).performClick()
    }

    /** The text of each item of a list of ports, baud rates or functions. */
    private fun items(list: RecyclerView): List<TextView> {
        idle()
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById(R.id.serial_name) ?: list.getChildAt(it).findViewById(R.id.function_button)
        }
    }

    fun listed(list: RecyclerView) = items(list).map { it.text.toString() }

    fun clickText(list: RecyclerView, text: String) {
        val item = items(list).firstOrNull { it.text.toString() == text } ?: throw AssertionError("no item '$text' in ${listed(list)}")
        item.performClick()
        idle()
    }

    fun messages(root: View) = root.findViewById<TextView>(R.id.message).text.toString()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until value gives non-null, for up to ten seconds. */
    fun <T> waitFor(what: String = "condition", value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun waitForMessage(root: View, text: String) = waitFor("message '$text' in:\n${messages(root)}") { messages(root).takeIf { it.contains(text) } }

    /** Starts the socat link (stubs/board-link.sh) once, and drops what the board end has not read. */
    fun board() {
        if (boardIn == null) {
            val rc = ProcessBuilder("bash", "stubs/board-link.sh").inheritIO().start().waitFor()
            check(rc == 0) { "board link did not start" }
            boardIn = FileInputStream(BOARD_END)
            boardOut = FileOutputStream(BOARD_END)
        }
        Thread.sleep(100)
        boardIn!!.read(ByteArray(boardIn!!.available())) // a pty cannot skip (lseek)
    }

    /** Bytes the board receives until complete() accepts them. */
    fun boardRead(complete: (ByteArray) -> Boolean): ByteArray {
        var got = ByteArray(0)
        return waitFor("board bytes, got ${got.joinToString("") { "%02X".format(it) }}") {
            val n = boardIn!!.available()
            if (n > 0) got += ByteArray(n).also { boardIn!!.read(it) }
            got.takeIf(complete)
        }
    }

    /** One 0xEE 0x01 frame: its length is in bytes 7 and 8. */
    fun boardReadFrame(): String = hex(boardRead { it.size >= 9 && it.size >= 11 + ((it[7].toInt() and 0xFF) shl 8 or (it[8].toInt() and 0xFF)) })

    /** The next n frames sent back to back, cut by their length field (bytes 7 and 8). */
    fun boardReadFrames(n: Int): List<String> = frames(hex(boardRead { frames(hex(it)).size >= n }))

    private fun frames(hex: String): List<String> {
        val size = if (hex.length < 18) Int.MAX_VALUE else 22 + 2 * hex.substring(14, 18).toInt(16)
        return if (hex.length < size) emptyList() else listOf(hex.take(size)) + frames(hex.drop(size))
    }

    fun boardWrite(hex: String) {
        boardOut!!.write(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
        boardOut!!.flush()
    }

    fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }
}
