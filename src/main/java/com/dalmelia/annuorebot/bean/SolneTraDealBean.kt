/*
 * Splits buffered serial bytes into frames of frameLength and passes each to the receive callback,
 * reusing one cached array per frame length. It is Parcelable but carries no state: it writes a
 * single int, which the creator reads back and discards.
 */
package com.dalmelia.annuorebot.bean

import android.os.Parcel
import android.os.Parcelable
import com.dalmelia.serialport.bean.AbstractDealBean
import com.dalmelia.serialport.bean.LruCache
import com.dalmelia.serialport.log.SerialLog
import java.util.LinkedList

/**
 * 处理返回的数据
 */
class SolneTraDealBean : AbstractDealBean("ScannerDealBean") {

    /**
     * Locks on this bean, so two calls on it cannot poll the same buffer at once and interleave
     * frames.
     */
    @Synchronized
    override fun dealByte(bufferList: LinkedList<Byte>, frameLength: Int, frameCache: LruCache<Int, ByteArray>, devicePath: String) {
        super.dealByte(bufferList, frameLength, frameCache, devicePath)

        // Runs until the buffer is drained: 10 bytes with frameLength 4 give frames of 4 and 4
        // bytes, then a 2-byte copy.
        while (bufferList.size > 0) {
            try {
                // 使用缓存的数组
                var bytes = frameCache.get(frameLength)
                if (bytes == null) {
                    bytes = ByteArray(frameLength)
                    frameCache.put(frameLength, bytes)
                }
                // 按帧长度从缓冲区取出数据，缓冲区不够时提前结束
                var count = 0
                for (i in 0 until frameLength) {
                    // A short buffer ends the frame early and the partial frame is still
                    // delivered, as a copy of just the bytes taken.
                    val b = bufferList.poll() ?: break
                    bytes[i] = b
                    count++
                }
                // A full frame passes the cached array itself, and the next frame overwrites it,
                // so receivers must copy it to keep it.
                mReceiveCallback.onReceiveData(if (count < frameLength) bytes.copyOf(count) else bytes, devicePath)
            } catch (ex: Exception) {
                // A failure is logged and the loop goes on with the bytes still buffered.
                SerialLog.e(TAG, ex)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }


    companion object {
        // 实现Parcelable接口的CREATOR
        @JvmField
        val CREATOR: Parcelable.Creator<SolneTraDealBean> = object : Parcelable.Creator<SolneTraDealBean> {
            override fun createFromParcel(parcel: Parcel): SolneTraDealBean {
                parcel.readInt()
                return SolneTraDealBean()
            }
            override fun newArray(size: Int): Array<SolneTraDealBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
