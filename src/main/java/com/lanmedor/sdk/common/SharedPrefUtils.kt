/*
 * Reads and writes string values in one private preferences file. A missing key reads back as an
 * empty string, and writes are applied asynchronously.
 */
package com.lanmedor.sdk.common

import android.content.Context

object SharedPrefUtils {
    private const val PREFS_NAME = "sdk_prefs"

    @JvmStatic
    fun getStringPreference(context: Context, key: String): String? =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "")

    @JvmStatic
    fun setStringPreference(context: Context, key: String, value: String?) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
