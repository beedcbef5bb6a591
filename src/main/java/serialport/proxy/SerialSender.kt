/*
 * Sends queued commands over the serial output stream in order on a background thread. Other code
 * adds QueueDataBean entries to pendingQueue. The loop polls one entry, writes and flushes its
 * data, then sleeps that entry's delayTime before checking again every 50 ms. Progress is reported
 * through sendListener, with -1 at start and -2 on errors.
 */
package serialport.proxy

import android.os.SystemClock
import com.dalmelia.serialport.SerialportSocket
import com.dalmelia.serialport.bean.QueueDataBean
import com.dalmelia.serialport.log.SerialLog
import com.dalmelia.serialport.util.JavaUtils
import serialport.callback.StartStatusListener
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 串口发送类
 *
 * @param socket       串口
 * @param sendListener 回调
 */
class SerialSender(val devicePath: String, var socket: SerialportSocket?, var sendListener: StartStatusListener?) : Runnable {
    val tag = "SerialportSender"
    var pendingQueue: ConcurrentLinkedQueue<QueueDataBean>? = ConcurrentLinkedQueue()
    var running = true

    override fun run() {
        try {
            SerialLog.i(tag, "串口发送数据线程启动")
            sendListener?.onStartResult(-1)
            val mOutputStream: OutputStream? = socket!!.outputStream
            // 循环发送队列数据
            while (running) {
                if (!pendingQueue!!.isEmpty()) {
                    // If the queue empties between the check and poll, continue returns to the
                    // loop test and skips the 50 ms sleep.
                    val bean = pendingQueue!!.poll() ?: continue
                    try {
                        mOutputStream?.write(bean.data)
                        mOutputStream!!.flush()
                        SerialLog.i(tag, "串口【$devicePath】Type【${bean.type}】- send command:【${JavaUtils.bytesToHexString(bean.data)}】")
                        // Example: a delayTime of 100 holds the next write back by 100 ms plus the
                        // 50 ms loop sleep.
                        Thread.sleep(bean.delayTime.toLong())
                    } catch (e: IOException) {
                        // An IOException drops only this entry, and the loop keeps sending the
                        // rest.
                        sendListener?.onRuntimeError(-2)
                        SerialLog.e(tag, "串口写数据出现IO异常")
                    }
                }
                SystemClock.sleep(50)
            }
        } catch (e: Exception) {
            SerialLog.e(tag, e)
            sendListener?.onRuntimeError(-2)
            // 线程异常之后10秒关闭然后打开
            SystemClock.sleep(10000)
            // The restarted thread keeps the same pendingQueue field, so queued commands remain,
            // and onStartResult(-1) fires again.
            Thread(this).start()
        }
        SerialLog.i(tag, "串口发送线程停止")
    }
}
