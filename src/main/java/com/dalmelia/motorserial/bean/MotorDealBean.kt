/*
 * Splits a serial byte buffer into frames and hands each complete frame to the receive callback.
 * dealByte drops bytes until the buffer starts with 0xff then 0x01, and waits until at least 9
 * bytes are buffered. It then reads the length field at indexes 7 and 8, adds 11 to get the frame
 * size, and stops when fewer bytes than that are buffered. Frame arrays come from frameCache,
 * keyed by size. Parcelling carries only a marker int, and Creator builds a fresh instance.
 */
package com.dalmelia.motorserial.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.dalmelia.serialport.bean.AbstractDealBean
import com.dalmelia.serialport.bean.LruCache
import com.dalmelia.serialport.log.SerialLog
import com.dalmelia.serialport.util.JavaUtils
import java.util.LinkedList

class MotorDealBean : AbstractDealBean("MotorDealBean") {

    /**
     * Calls on one instance run one at a time, so two reads never poll the same buffer in an
     * interleaved way.
     */
    @Synchronized
    override fun dealByte(
        bufferList: LinkedList<Byte>,
        readLength: Int,
        frameCache: LruCache<Int, ByteArray>,
        devicePath: String
    ) {
        super.dealByte(bufferList, readLength, frameCache, devicePath)
        var startFlag: Byte
        var dataLength: Int
        var i: Int
        var data: ByteArray?
        var value: Byte?
        while (bufferList.size > 0) {
            try {
                /*检测帧头*/
                startFlag = bufferList[0]
                // -1 is 0xff as a signed byte. Each misaligned byte is dropped on its own, and the
                // loop checks again.
                if (startFlag.toInt() != -1) { // 0xff as a signed byte
                    SerialLog.i(TAG, "数据帧错位，寻找开始标志0xff")
                    bufferList.poll() /*错位舍弃数据*/
                    continue
                }
                dataLength = bufferList.size
                // The second byte is checked only when it exists. A lone 0xff stays in the buffer,
                // and the 9-byte check below breaks out to wait for more data.
                if (dataLength > 1 && bufferList[1].toInt() != 1) {
                    SerialLog.i(TAG, "数据帧错位，寻找开始标志0x01")
                    bufferList.poll()
                    continue
                }
                // Nine bytes reach the end of the length field. With fewer, the loop ends and the
                // bytes wait for the next read.
                if (dataLength < 9) {
                    SerialLog.i(TAG, "数据长度小于9不符合要求")
                    break
                }
                /*检测长度是否能拆分成一帧数据*/
                dataLength = 11 + JavaUtils.byte2Int(
                    byteArrayOf(
                        bufferList[7],
                        bufferList[8]
                    )
                )
                // Frame size is 11 plus the length field. For example, a field of 4 gives 15
                // bytes, so with 12 buffered the loop ends and keeps them.
                if (dataLength > bufferList.size) {
                    SerialLog.i(TAG, "数据长度小于${dataLength}不符合要求")
                    // For example, a length field of 300 needs 311 bytes. The whole buffer is then
                    // dropped instead of waiting.
                    if (dataLength > 256) { // 容错
                        bufferList.clear() /*舍弃所有数组*/
                        SerialLog.i(TAG, "长度大于256，清除所有缓存数据")
                    }
                    break
                }
                // The array is looked up by frame size, so frames of equal length can share one
                // array.
                data = frameCache[dataLength]
                if (data == null) {
                    data = ByteArray(dataLength)
                    frameCache.put(dataLength, data)
                }
                i = 0
                // Polling removes the frame's bytes from the buffer before the callback, and the
                // next loop pass starts on the following frame.
                while (i < dataLength) {
                    value = bufferList.poll()
                    if (value != null) {
                        data[i] = value
                    } else {
                        break  /*缓存已空*/
                    }
                    i++
                }
                mReceiveCallback.onReceiveData(data, devicePath)
            } catch (e: Exception) {
                // The exception is only logged, and the while loop keeps going.
                SerialLog.e(TAG, e)
            }
        }
    }

    /**
     * Only the marker int 1 is written. The bean has no fields to carry.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @SuppressLint("ParcelCreator")
    class Creator : Parcelable.Creator<MotorDealBean> {
        /**
         * The marker is read back and discarded, so the parcel position stays in step with
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): MotorDealBean {
            parcel.readInt()
            return MotorDealBean()
        }

        override fun newArray(size: Int): Array<MotorDealBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MotorDealBean> = Creator()
    }
}
