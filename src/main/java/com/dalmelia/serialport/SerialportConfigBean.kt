/*
 * Carries one port's settings (device path, rate, flag and parity) across binder as a Parcelable,
 * so the service can receive an array of them from a client.
 */
package com.dalmelia.serialport

import android.os.Parcel
import android.os.Parcelable

class SerialportConfigBean : Parcelable {

    var serialPortDevice: String
    var serialPortRate: Int = 0
    var serialPortFlag: Int = 0
    var serialPortParity: Int = 0

    constructor(
        serialPortDevice: String,
        serialPortRate: Int,
        serialPortFlag: Int,
        serialPortParity: Int
    ) {
        this.serialPortDevice = serialPortDevice;
        this.serialPortRate = serialPortRate;
        this.serialPortFlag = serialPortFlag;
        this.serialPortParity = serialPortParity
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel: one string, then rate, flag and
     * parity as ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serialPortDevice)
        dest.writeInt(serialPortRate)
        dest.writeInt(serialPortFlag)
        dest.writeInt(serialPortParity)
    }


    class ParcelCreator : Parcelable.Creator<SerialportConfigBean> {
        override fun createFromParcel(source: Parcel): SerialportConfigBean {
            // A null device string in the parcel makes this throw NullPointerException.
            return SerialportConfigBean(source.readString()!!, source.readInt(), source.readInt(), source.readInt())
        }

        override fun newArray(size: Int): Array<SerialportConfigBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which the Parcelable machinery looks up
         * by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SerialportConfigBean> = ParcelCreator()
    }

}
