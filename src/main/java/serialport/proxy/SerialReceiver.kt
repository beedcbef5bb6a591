/*
 * Continuously reads bytes from the serial port's input stream and passes them to the deal bean
 * for parsing. Every 50 ms it checks how many bytes are available, reads at most 256 of them,
 * appends them to a byte queue and calls dealByte with that queue, the read count, an LRU cache
 * and the device path. Any exception waits 10 seconds, then runs this same Runnable on a new
 * thread and ends the current one. Setting running to false stops the loop.
 */
package serialport.proxy

import android.os.SystemClock
import com.dalmelia.serialport.IReceiveCallback
import com.dalmelia.serialport.SerialportConfigBean
import com.dalmelia.serialport.SerialportSocket
import com.dalmelia.serialport.bean.AbstractDealBean
import com.dalmelia.serialport.bean.LruCache
import com.dalmelia.serialport.log.SerialLog
import com.dalmelia.serialport.util.JavaUtils
import java.io.InputStream
import java.util.LinkedList

/**
 * 串口接收逻辑类
 *
 * @param socket     串口
 * @param dealBean   处理器
 * @param config     配置
 */
class SerialReceiver(val socket: SerialportSocket?, val dealBean: AbstractDealBean?, val config: SerialportConfigBean?) : Runnable {
    var receiveCallback: IReceiveCallback? = null
    /**
     * Checked before each pass; setting it false ends the loop after the current pass.
     */
    var running = true

    init {
        receiveCallback = dealBean?.mReceiveCallback
    }

    override fun run() {
        try {
            SerialLog.i("SerialportReceiver", "串口接收数据线程启动")
            val inputStream: InputStream? = socket!!.inputStream
            // The cache and the queue exist only for this run() call and are passed to dealByte on
            // every read.
            val cache = LruCache<Int, ByteArray>(10)
            val buffer = ByteArray(256)
            val dataQueue = LinkedList<Byte>()
            while (running) {
                try {
                    SystemClock.sleep(50)
                    val available = inputStream!!.available()
                    if (available > 0) {
                        // Example: with 300 bytes available, 256 are read now and the other 44 on
                        // the next pass, 50 ms later.
                        val bufferReadCount = buffer.size.coerceAtMost(available)
                        val read = inputStream.read(buffer, 0, bufferReadCount)
                        if (read != -1) {
                            for (i in 0 until read) {
                                // Bytes are only appended here; removing consumed bytes from the
                                // queue is left to dealByte.
                                dataQueue.add(buffer[i])
                            }
                            SerialLog.i("SerialportReceiver", "TAG【" + dealBean?.TAG + "】串口【" + config?.serialPortDevice + "】读取【" + read + "】字节 Data【" + JavaUtils.bytesToHexString(dataQueue) + '】')
                            dealBean?.dealByte(dataQueue, read, cache, config?.serialPortDevice ?: "")
                        }
                    }
                } catch (e: Exception) {
                    SerialLog.e("SerialportReceiver", e)
                    SerialLog.i("SerialportReceiver", " ${dealBean?.TAG} 串口接收数据异常,10秒后重启线程")
                    // Restarting runs run() again on a new thread, so the queue and cache start
                    // empty and unprocessed bytes are lost.
                    SystemClock.sleep(10000)
                    // 线程异常之后10秒关闭然后打开
                    Thread(this).start()
                    // Breaking out ends this thread, so only the newly started one keeps reading.
                    break
                }
            }
        } catch (e: Exception) {
            // Reached when setup fails before the loop, such as a null socket or input stream
            // hitting the !! operator.
            SerialLog.i("SerialportReceiver", "${dealBean?.TAG} 串口接收数据异常,10秒后重启线程")
            SystemClock.sleep(10000)
            // 线程异常之后10秒关闭然后打开
            Thread(this).start()
        }
        SerialLog.i("SerialportReceiver", "${dealBean?.TAG} 串口接收线程停止")
    }
}
