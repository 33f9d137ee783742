package com.lanmedor.sdk.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A community type with its actions; an access type of an action reuses typeId, title and description. */
class ModToolsSettingsModel : Serializable {
    @SerializedName("type_id") var typeId: Int = 0
    var title: String? = null
    var description: String? = null
    @SerializedName("actions") var actions: ArrayList<ModToolsActionModel>? = null
}

class ModToolsActionModel : Serializable {
    @SerializedName("action_id") var actionId: Int = 0
    var title: String? = null
    @SerializedName("access_types") var accessTypes: ArrayList<ModToolsSettingsModel>? = null
}
