/*
 * Gson models for a community and its nested parts: actions with access types, brand, setup steps,
 * guidelines, categories, social ids and moderators. Fields without SerializedName map from the
 * JSON key of the same name. Each class has a no-arg constructor, so absent keys leave Int fields
 * at 0 and the others null.
 */
package com.lanmedor.sdk.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CommunityModel : Serializable {
    @SerializedName("community_id") var communityId: String? = null
    var name: String? = null
    var handle: String? = null
    var description: String? = null
    var dp: String? = null
    var banner: String? = null
    @SerializedName("color_code") var colorCode: String? = null
    @SerializedName("text_color_code") var textColorCode: String? = null
    var type: Int = 0
    /**
     * Each entry pairs an action id with an access type id, the same pair
     * ModToolsPrivacyManager.setModActionUI takes.
     */
    @SerializedName("action_list") var actionList: ArrayList<ActionModel>? = null
    @SerializedName("logged_in_user_role") var loggedInUserRole: Int = 0
    var role: Int = 0
    var brand: BrandModel? = null
    @SerializedName("guidelines") var guideLines: ArrayList<GuideLineModel>? = null
    @SerializedName("community_setup") var communitySetupModel: CommunitySetupModel? = null
    var categories: ArrayList<CommunityCategoryModel>? = null
    @SerializedName("linkedin_id") var linkedinId: String? = null
    @SerializedName("twitter_id") var twitterId: String? = null
    @SerializedName("instagram_id") var instaId: String? = null
    @SerializedName("reddit_id") var redditId: String? = null
    @SerializedName("discord_id") var discordId: String? = null
    @SerializedName("custom_url") var socialWebURL: String? = null
    @SerializedName("moderators") var moderatorList: ArrayList<MembersModel>? = null
    @SerializedName("welcome_loop_id") var welcomeLoopId: String? = null
}

class ActionModel : Serializable {
    @SerializedName("action_id") var actionId: Int = 0
    @SerializedName("access_type_id") var accessTypeId: Int = 0
}

/**
 * Utility.openProfile opens profileUrl and does nothing when it is null or empty.
 */
class BrandModel : Serializable {
    @SerializedName("brand_id") var brandId: String? = null
    var name: String? = null
    var logo: String? = null
    @SerializedName("profile_url") var profileUrl: String? = null
}

/**
 * Setup progress as a list of steps, each with an id, a completion flag and a timestamp.
 */
class CommunitySetupModel : Serializable {
    var steps: ArrayList<StepModel>? = null
}
