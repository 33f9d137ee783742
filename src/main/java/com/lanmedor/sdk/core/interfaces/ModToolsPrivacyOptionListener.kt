/*
 * Callback for a chosen access type id, reported together with its action id.
 */
package com.lanmedor.sdk.core.interfaces

interface ModToolsPrivacyOptionListener {
    fun onOptionSelected(actionId: Int, accessTypeId: Int)
}
