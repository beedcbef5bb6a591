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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** Plays the phone's part and the board's part for the tests. */
object AppHarness {
    /** The link's ends, as stubs/board-link.sh takes them (APP_END, BOARD_END). */
    val APP_END: String = System.getenv("APP_END") ?: "/dev/ttyS99"
    private val BOARD_END: String = System.getenv("BOARD_END") ?: "/tmp/dalmelia-board"
    private var boardIn: FileInputStream? = null
    private var boardOut: FileOutputStream? = null
    private var boardPending = ByteArray(0) // read past the last frame taken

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
        closeApp() // what an earlier test left running
        phone()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val launcher = Robolectric.buildActivity(PermissionActivity::class.java).setup().also { started += it }.get()
        var next = shadowOf(launcher).nextStartedActivity
        while (next != null && next.component?.className != MainActivity::class.java.name) {
            next = shadowOf(launcher).nextStartedActivity
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { started += it }.get()
        idle()
        return main
    }

    private val started = mutableListOf<ActivityController<*>>()

    /**
     * Destroys what startApp opened. Call it at a test's end: an activity left running keeps
     * collecting the shared flows (and its screens observing), so the next test's screens would
     * get company, and an emit whose delivery the looper reset drops hangs the flow for good.
     */
    fun closeApp() {
        idle()
        started.forEach { it.pause().stop().destroy() }
        started.clear()
        idle()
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

    /** Starts the app, opens that screen and the board link's port in it; returns the screen's view. */
    fun <T : Fragment> screenWithPort(label: String, screen: Class<T>): View {
        val root = openScreen(startApp(), label, screen).requireView()
        board()
        openPort(root)
        waitForMessage(root, "打开串口结果true")
        return root
    }

    /** The text of each item of a list of ports, baud rates, functions or drinks. */
    private fun items(list: RecyclerView): List<TextView> {
        idle()
        return (0 until list.childCount).map {
            list.getChildAt(it).run { findViewById<TextView>(R.id.serial_name) ?: findViewById(R.id.function_button) ?: findViewById(R.id.mike_tea_class) }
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
        boardIn!!.available().takeIf { it > 0 }?.let { boardIn!!.read(ByteArray(it)) } // a pty cannot skip (lseek)
        boardPending = ByteArray(0)
    }

    /** Bytes the board receives until complete() accepts them. */
    fun boardRead(complete: (ByteArray) -> Boolean): ByteArray {
        var got = boardPending.also { boardPending = ByteArray(0) }
        return waitFor("board bytes, got ${got.joinToString("") { "%02X".format(it) }}") {
            val n = boardIn!!.available()
            if (n > 0) got += ByteArray(n).also { boardIn!!.read(it) }
            got.takeIf(complete)
        }
    }

    /** One 0xEE 0x01 frame: its length is in bytes 7 and 8. */
    fun boardReadFrame(): String {
        val frameSize = { b: ByteArray -> if (b.size < 9) Int.MAX_VALUE else 11 + ((b[7].toInt() and 0xFF) shl 8 or (b[8].toInt() and 0xFF)) }
        val got = boardRead { it.size >= frameSize(it) }
        boardPending = got.copyOfRange(frameSize(got), got.size)
        return hex(got.copyOf(frameSize(got)))
    }

    /** Everything the board receives within ms of real time, as hex ("" when the app sent nothing). */
    fun boardReadFor(ms: Long): String {
        val end = System.currentTimeMillis() + ms
        return hex(boardRead { System.currentTimeMillis() > end })
    }

    /** The next n frames, one after another. */
    fun boardReadFrames(n: Int): List<String> = List(n) { boardReadFrame() }

    fun boardWrite(hex: String) {
        boardOut!!.write(bytes(hex))
        boardOut!!.flush()
    }

    fun bytes(hex: String) = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }
}
