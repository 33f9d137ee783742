/*
 * Gson models for an avatar and its face asset, mapped from snake_case JSON keys; all fields are
 * null when absent.
 */
package com.lanmedor.sdk.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AvatarModel : Serializable {
    @SerializedName("avatar_id")
    var avatarId: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("face")
    var face: AvatarAssetModel? = null
}

class AvatarAssetModel : Serializable {
    @SerializedName("asset_id")
    var assetId: String? = null
}
