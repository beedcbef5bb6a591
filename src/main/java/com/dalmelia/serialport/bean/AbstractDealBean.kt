/*
 * Gives an open, parcelable base for handling incoming serial bytes: subclasses override dealByte,
 * and an instance crosses a Parcel carrying only its TAG.
 */
package com.dalmelia.serialport.bean

import android.os.Parcel
import android.os.Parcelable

import com.dalmelia.serialport.IReceiveCallback

import java.util.LinkedList

/**
 * @description:处理数据的逻辑父类，供外部继承实现逻辑，放在bean包下，用于定制处理下行数据
 */
open class AbstractDealBean(var TAG: String) : Parcelable {

    lateinit var mReceiveCallback:IReceiveCallback

    /**
     * The base body is empty, so without an override the incoming bytes are left untouched.
     */
    @Synchronized
    open fun dealByte(bufferList: LinkedList<Byte>,
                      readLength: Int,
                      frameCache: LruCache<Int, ByteArray>,
                      devicePath: String) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(TAG)
    }

    companion object CREATOR : Parcelable.Creator<AbstractDealBean> {
        override fun createFromParcel(parcel: Parcel): AbstractDealBean {
            // Rebuilds a plain AbstractDealBean from the TAG alone, because mReceiveCallback is
            // never written to the parcel.
            return AbstractDealBean(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AbstractDealBean?> {
            return arrayOfNulls(size)
        }
    }

}
