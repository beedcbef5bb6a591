/*
 * Opens a serial device node through native JNI code and exposes it as Java streams. init stores
 * the path, rate, flags and parity, and connect must come after it. connect runs on an IO
 * coroutine, grants read-write access with a shell chmod when needed, and calls the native open.
 * It wraps the returned descriptor in input and output streams and reports a result code through
 * ConnectCallback. disconnect calls the native close.
 */
package com.dalmelia.serialport

import com.dalmelia.serialport.log.SerialLog
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SerialportSocket {

    private var mFd: FileDescriptor? = null
    private var mFileInputStream: FileInputStream? = null
    private var mFileOutputStream: FileOutputStream? = null
    private lateinit var mDevicePath: String
    private var mRate:Int = 0
    private var mFlags:Int = 0
    private var parityCheck: Int = 0

    interface ConnectCallback {
        fun onResult(result: Int)
    }

    private external fun open(path:String, baudRate:Int, flags:Int, parityCheck: Int):FileDescriptor?

    private external fun close()

    /**
     * Each construction attempts the library load; a failure is printed and swallowed.
     */
    init {

        try {
            System.loadLibrary("DalmeliaSerialPort")
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    private fun getTag():String{
        return TAG
    }

    /**
     * Wraps the value in single quotes and turns each inner quote into '\'' so the shell reads it
     * as one literal word; for example, a'b becomes 'a'\''b'.
     */
    private fun shellQuote(value: String): String {
        return "'" + value.replace("'", "'\\''") + "'"
    }

    fun connect(connectCallback: ConnectCallback) {
        SerialLog.i(getTag(), "串口socket连接开始")
        CoroutineScope(Dispatchers.IO).launch {
            // Result code: 0 means no error so far, -1 is set after a successful open, and the
            // positive values mark the step that failed.
            var flag = 0
            val file = File(mDevicePath)
            // 设备节点无读写权限时，通过 shell 修改权限
            if (!file.canRead() || !file.canWrite()) {
                SerialLog.w(getTag(),"串口socket没有权限，开始修改权限")
                var superUser: Process? = null
                try {
                    superUser = withContext(Dispatchers.IO) {
                        Runtime.getRuntime().exec("sh")
                    }
                    // The trailing exit makes the shell end, so waitFor can return.
                    val cmd = "chmod 777 " + shellQuote(file.absolutePath) + "\nexit\n"
                    superUser.outputStream.write(cmd.toByteArray())
                    superUser.outputStream.flush()
                    // Access is checked again because a zero exit status alone does not show that
                    // the node became readable and writable.
                    if (superUser.waitFor() != 0 || !file.canRead() || !file.canWrite()) {
                        SerialLog.e(getTag(), "串口socket修改权限失败")
                        flag = 1040
                    }
                } catch (e: IOException) {
                    SerialLog.e(getTag(), "串口socket修改权限抛出IO异常")
                    flag = 1041
                } catch (e: InterruptedException) {
                    SerialLog.e(getTag(), "串口socket修改权限抛出中断异常")
                    flag = 1042
                } finally {
                    // Ends the shell if it still runs and closes its three pipes.
                    superUser?.destroy()
                }
            }

            if(flag == 0) {
                SerialLog.i(getTag(), "打开串口devicePath=$mDevicePath")
                // Runs only when the permission step left flag at 0; a null descriptor from native
                // code is reported as a failure.
                mFd = open(mDevicePath, mRate, mFlags, parityCheck)
                if (mFd == null) {
                    SerialLog.e(getTag(), "串口socket打开jni层调用失败")
                    flag = 1043
                } else {
                    mFileInputStream = FileInputStream(mFd)
                    mFileOutputStream = FileOutputStream(mFd)
                    SerialLog.i(getTag(), "串口socket连接成功")
                    flag = -1
                }
            }
            // Invoked on an IO dispatcher thread on every path, not on the thread that called
            // connect.
            connectCallback.onResult(flag)
        }
    }

    fun disconnect(){
        close()
    }

    /**
     * Stays null until a connect succeeds.
     */
    val inputStream: InputStream?
        get() = mFileInputStream

    val outputStream: OutputStream?
        get() = mFileOutputStream

    fun init(path: String, rate: Int, flag: Int, parityCheck: Int) {
        SerialLog.i(getTag(), "串口socket创建开始")
        SerialLog.i(getTag(), "path[$path],rate[$rate],flag[$flag]parityCheck[$parityCheck]")
        this.mDevicePath = path
        this.mRate = rate
        this.mFlags = flag
        this.parityCheck = parityCheck
        SerialLog.i(getTag(), "串口socket创建结束")
    }

    companion object {
        private const val TAG = "SerialportSocket"
    }
}
