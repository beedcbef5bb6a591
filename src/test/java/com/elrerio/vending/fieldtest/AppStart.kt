package com.elrerio.vending.fieldtest

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start under Robolectric (README): the phone grants the storage permissions and binds
 * the serial services, the launcher opens, and the screen is printed. With -Dscreen=<function>
 * it taps that function; with -Dport=<device> it also opens that port (e.g. the board link's
 * /dev/ttyS99) and prints the message window for -Dseconds=<n> (default 30).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val main = AppHarness.startApp()
        println("== ${main.javaClass.simpleName}: " + AppHarness.listed(main.findViewById<RecyclerView>(R.id.function_list)))
        val screen = System.getProperty("screen") ?: return
        val fragment = AppHarness.openScreen(main, screen, androidx.fragment.app.Fragment::class.java)
        val root = fragment.requireView()
        println("== ${fragment.javaClass.simpleName}: " + buttons(root))
        val port = System.getProperty("port") ?: return
        AppHarness.openPort(root, port, System.getProperty("baud") ?: "9600")
        val end = System.currentTimeMillis() + 1000L * (System.getProperty("seconds") ?: "30").toInt()
        var shown = ""
        while (System.currentTimeMillis() < end) {
            AppHarness.idle()
            val now = AppHarness.messages(root)
            if (now != shown) println(now.removePrefix(shown).trim()).also { shown = now }
            Thread.sleep(100)
        }
    }

    private fun buttons(view: View): List<String> = when (view) {
        is Button -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
