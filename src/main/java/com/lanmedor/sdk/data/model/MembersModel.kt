/*
 * Gson model of a community member; user_id and profile_image map from snake_case keys.
 */
package com.lanmedor.sdk.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MembersModel : Serializable {
    @SerializedName("user_id") var userId: String? = null
    var name: String? = null
    var nickname: String? = null
    @SerializedName("profile_image") var profileImage: String? = null
}
