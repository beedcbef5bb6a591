/*
 * Round-trips a serial config array and two DealBeanProxy wrappers through one Parcel, reading
 * them back in the order they were written. Each comes back with its fields, or with its wrapped
 * bean's concrete class.
 */
package com.dalmelia.serialport

import android.os.Parcel
import com.dalmelia.annuorebot.bean.SolneTraDealBean
import com.dalmelia.motorserial.bean.MotorDealBean
import com.dalmelia.serialport.bean.DealBeanProxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AidlParcelTest {

    /** Written and read as ISerialProxy's generated code marshals initSerialportKit's arguments. */
    @Test
    fun configAndDealBeansSurviveTheParcel() {
        val parcel = Parcel.obtain()
        parcel.writeTypedArray(arrayOf(SerialportConfigBean("/dev/ttyS3", 115200, 1, 2)), 0)
        DealBeanProxy(MotorDealBean()).writeToParcel(parcel, 0)
        DealBeanProxy(SolneTraDealBean()).writeToParcel(parcel, 0)
        // Rewinds to the start; without it the reads would begin after the written data.
        parcel.setDataPosition(0)

        val config = parcel.createTypedArray(SerialportConfigBean.CREATOR)!!.single()
        assertEquals(listOf("/dev/ttyS3", 115200, 1, 2), listOf(config.serialPortDevice, config.serialPortRate, config.serialPortFlag, config.serialPortParity))
        // Each createFromParcel consumes one proxy, so the two reads must follow the order of the
        // writes.
        assertEquals(MotorDealBean::class.java, DealBeanProxy.CREATOR.createFromParcel(parcel).abstractDealBean.javaClass)
        assertEquals(SolneTraDealBean::class.java, DealBeanProxy.CREATOR.createFromParcel(parcel).abstractDealBean.javaClass)
        // Zero bytes left shows the reads took exactly what was written, with nothing skipped or
        // left over.
        assertEquals("all read back", 0, parcel.dataAvail())
        parcel.recycle()
    }
}
