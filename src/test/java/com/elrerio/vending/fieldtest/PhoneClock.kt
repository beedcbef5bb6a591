package com.elrerio.vending.fieldtest

import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPausedSystemClock
import org.robolectric.shadows.ShadowSystemClock

/**
 * The phone's clock as the serial threads see it: their SystemClock.sleep waits in real time.
 * Robolectric's own makes it advance the shared fake clock at once, so the receiver's 50 ms poll
 * would run the screen's 15 s no-ready timer out before the board could answer.
 * Installed for every test in robolectric.properties.
 */
@Implements(value = SystemClock::class, isInAndroidSdk = false)
class PhoneClock : ShadowPausedSystemClock() {
    companion object {
        @JvmStatic
        @Implementation(methodName = "sleep")
        fun sleepInRealTime(millis: Long) {
            if (Looper.getMainLooper().isCurrentThread) ShadowSystemClock.advanceBy(Duration.ofMillis(millis)) else Thread.sleep(millis)
        }
    }
}
