package com.lanmedor.sdk.data.eventbus

import com.lanmedor.sdk.data.model.AvatarModel

/**
 * Posted after the face upload (no avatar yet, carries the uploaded asset id), after the avatar
 * update (carries the updated avatar), or on failure (isFailed and reason).
 */
class AvatarAssetUploadEvent(
    val isFailed: Boolean? = false,
    val reason: String? = null,
    val avatarId: String = "",
    val assetId: String = "",
    private val avatar: AvatarModel? = null
) {
    fun getAvatarWithAsset(): AvatarModel? = avatar
}
