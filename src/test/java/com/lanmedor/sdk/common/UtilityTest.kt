/*
 * Checks the double-click guard's timing by moving the main looper's clock instead of sleeping.
 */
package com.lanmedor.sdk.common

import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UtilityTest {
    @Test
    fun repeatWithin500msOfTheLastAcceptedCallIsDropped() {
        val looper = shadowOf(Looper.getMainLooper())
        // The first call is accepted and starts the window.
        assertFalse(Utility.isMultipleTimeClicked())
        assertTrue(Utility.isMultipleTimeClicked())
        looper.idleFor(Duration.ofMillis(400))
        // 400 ms on, still inside the window, so dropped.
        assertTrue(Utility.isMultipleTimeClicked())
        // 500 ms after the accepted call, not after the dropped one.
        looper.idleFor(Duration.ofMillis(100))
        // At exactly 500 ms the call is accepted again.
        assertFalse(Utility.isMultipleTimeClicked())
    }
}
