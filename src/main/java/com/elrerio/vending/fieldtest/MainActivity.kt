/*
 * Hosts one screen at a time in frame_layout, starting with the function grid and swapping it for
 * whatever screen each emitted FragmentState names. For as long as the activity lives, serial
 * values are handed to a SerialMessageCollector bound to this activity. The activity keeps an
 * append-only JSON-lines log file, a per-tray weight table filled by parsing message text, and a
 * POST that sends the whole log file and records its outcome in that same file.
 */
package com.elrerio.vending.fieldtest

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.elrerio.vending.fieldtest.base.BaseActivity
import com.elrerio.vending.fieldtest.databinding.ActivityMainBinding
import com.elrerio.vending.fieldtest.fragment.EnergyFragment
import com.elrerio.vending.fieldtest.fragment.IndexFragment
import com.elrerio.vending.fieldtest.fragment.MotorTestFragment
import com.elrerio.vending.fieldtest.fragment.SolneTraFragment
import com.elrerio.vending.fieldtest.fragment.UpdateHardFragment
import com.elrerio.vending.fieldtest.fragment.WeightFragment
import com.elrerio.vending.fieldtest.util.FragmentFlowUtil
import com.elrerio.vending.fieldtest.util.FragmentFlowUtil.FragmentState
import com.elrerio.vending.fieldtest.util.SerialFlowUtil
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Shows the function grid, then the screen of each FragmentState emitted, in its frame; every
 * serial message goes to the field log.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /** One JSON object a line: time, level, tag and msg. */
    val logFile: File by lazy { File(filesDir, "fieldtest.log") }

    /** The latest weight of each tray named in a weight message, by tray number. */
    val trayWeights = HashMap<Int, Long>()

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        replaceFragment(IndexFragment(), R.id.frame_layout, IndexFragment.TAG)
    }

    override fun initData() {
        // Each collect suspends for the life of the flow, so the two flows need separate
        // coroutines; in one coroutine the second collect would never start. Both end when
        // lifecycleScope is cancelled on destroy.
        lifecycleScope.launch {
            FragmentFlowUtil.fragmentFlowState.collect { showScreen(it) }
        }
        lifecycleScope.launch {
            SerialFlowUtil.serialValue.collect(SerialMessageCollector(this@MainActivity))
        }
    }

    private fun showScreen(state: FragmentState) {
        // With no else branch, this when compiles only while it covers every FragmentState case,
        // so a new state fails the build until it gets a screen here.
        val fragment: Fragment = when (state) {
            is FragmentState.MotorFragmentState -> MotorTestFragment()
            is FragmentState.EnergyFragmentState -> EnergyFragment()
            is FragmentState.WeightFragmentState -> WeightFragment()
            is FragmentState.HardUpdateFragmentState -> UpdateHardFragment()
            is FragmentState.SolneTraFragmentState -> SolneTraFragment()
            is FragmentState.IndexFragmentState -> IndexFragment()
        }
        replaceFragment(fragment, R.id.frame_layout, fragment.javaClass.simpleName)
    }

    /**
     * Locks on the activity so appends from concurrent callers land as whole lines.
     */
    @Synchronized
    fun log(level: String, tag: String, msg: String) {
        // time is epoch milliseconds.
        val line = JSONObject().put("time", System.currentTimeMillis()).put("level", level)
            .put("tag", tag).put("msg", msg)
        logFile.appendText(line.toString() + "\n")
    }

    /** Reads "托盘编号【n】 … 重量【w】" pairs, as the 0x10 and 0x15 weight messages give them. */
    fun updateWeightsFromMessage(text: String) {
        // The text "托盘编号【2】, 重量【500】" sets trayWeights[2] = 500. A later pair for the same tray
        // overwrites the earlier one, and text with no pair leaves the map unchanged.
        for (match in Regex("托盘编号【(\\d+)】[^【]*重量【(-?\\d+)】").findAll(text)) {
            trayWeights[match.groupValues[1].toInt()] = match.groupValues[2].toLong()
        }
    }

    /**
     * Any exception, such as a bad URL, a missing log file or a network failure, is written to the
     * log instead of being thrown.
     */
    suspend fun uploadLatestLog(url: String) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.setRequestProperty("Content-Type", "application/x-ndjson")
            connection.setRequestProperty("X-Vending-App", "fieldtest")
            // Sends the whole file read into memory, so every upload repeats all earlier lines.
            connection.outputStream.use { it.write(logFile.readBytes()) }
            val code = connection.responseCode
            // Any 2xx code logs INFO and anything else logs ERROR; the next upload then carries
            // this line too.
            log(if (code in 200..299) "INFO" else "ERROR", "upload", "POST result code=$code")
            connection.disconnect()
        } catch (e: Exception) {
            log("ERROR", "upload", e.message ?: e.javaClass.simpleName)
        }
    }
}
