/*
 * Callback for the community type picked in a bottom sheet, given by its id.
 */
package com.lanmedor.sdk.core.interfaces

interface CommunityTypeSelectListener {
    fun onCommunityTypeSelected(selectedTypeId: Int)
}
