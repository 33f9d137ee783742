/*
 * Sets window flags, passing the same value as both flags and mask.
 */
package com.lanmedor.lanmedor

import android.view.Window

object WindowFlagHelper {
    @JvmStatic
    fun setFlags(flags: Int, window: Window) {
        window.setFlags(flags, flags)
    }
}
