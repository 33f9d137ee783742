/*
 * Gson model of a community category; name maps from the JSON key of the same name.
 */
package com.lanmedor.sdk.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CommunityCategoryModel : Serializable {
    @SerializedName("category_id") var categoryId: String? = null
    var name: String? = null
}
