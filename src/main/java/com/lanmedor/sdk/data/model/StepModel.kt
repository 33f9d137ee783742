/*
 * One setup step: its id, whether it is completed, and an Int timestamp.
 */
package com.lanmedor.sdk.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StepModel : Serializable {
    var id: Int = 0
    @SerializedName("is_completed") var isCompleted: Boolean = false
    var timestamp: Int = 0
}
