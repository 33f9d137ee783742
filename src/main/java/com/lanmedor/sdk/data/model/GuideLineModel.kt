/*
 * Title and description of one guideline; both are null when absent.
 */
package com.lanmedor.sdk.data.model

import java.io.Serializable

class GuideLineModel : Serializable {
    var title: String? = null
    var description: String? = null
}
