/*
 * Keeps the running Application in a companion field for code without a Context, then calls
 * MotorSerialCenter.initSerialLog at startup.
 */
package com.elrerio.vending.fieldtest.base

import android.app.Application
import com.elrerio.vending.fieldtest.center.MotorSerialCenter

open class BaseApplication: Application() {

    companion object {
        private const val TAG = "BaseApplication"
        lateinit var context: BaseApplication
        var activityCount = 0
    }

    override fun onCreate() {
        super.onCreate()


        context = this;

        MotorSerialCenter.initSerialLog()
    }
}
