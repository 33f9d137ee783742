/*
 * Upload outcome for a community picture or banner, with the uploaded file name.
 */
package com.lanmedor.sdk.data.eventbus

class CommunityDpUploadEvent(val isUploadSuccess: Boolean, val dpFileName: String, val isBanner: Boolean)
