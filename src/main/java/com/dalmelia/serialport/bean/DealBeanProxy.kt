/*
 * Wraps an AbstractDealBean so it can be passed over a Binder call as a single Parcelable. Writing
 * and reading both delegate to the wrapped object's own parcel methods.
 */
package com.dalmelia.serialport.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @description: AbstractDealBean对象的中转代理bean
 */
class DealBeanProxy(var abstractDealBean: AbstractDealBean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(abstractDealBean, flags)
    }

    companion object CREATOR : Parcelable.Creator<DealBeanProxy> {
        override fun createFromParcel(parcel: Parcel): DealBeanProxy {
            // Uses this class's loader to find the creator of the nested object.
            return DealBeanProxy(parcel.readParcelable(DealBeanProxy::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<DealBeanProxy?> {
            return arrayOfNulls(size)
        }
    }
}
