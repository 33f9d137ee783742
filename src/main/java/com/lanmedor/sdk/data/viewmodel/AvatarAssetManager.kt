/*
 * Runs the two-step avatar face change and reports each step on the default EventBus as an
 * AvatarAssetUploadEvent. uploadAvatarFace sends the file through uploadFile and, on success,
 * posts an event with the avatar id and the new file name as the asset id. callUpdateAPI takes
 * such an event, sends a PATCH to the avatar endpoint, and posts the returned AvatarModel with the
 * same ids. A failure in either step posts an event with isFailed true and the reason.
 */
package com.lanmedor.sdk.data.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.lanmedor.sdk.core.interfaces.ResponseListener
import com.lanmedor.sdk.common.Utility
import com.lanmedor.sdk.data.eventbus.AvatarAssetUploadEvent
import com.lanmedor.sdk.data.model.AvatarModel
import com.lanmedor.sdk.data.remote.webservices.BaseAPIService
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/** Uploads a face image and attaches it to an avatar; answers with AvatarAssetUploadEvent. */
object AvatarAssetManager {

    fun uploadAvatarFace(context: Context?, path: String, avatarId: String) {
        // context must not be null, or !! throws before any request is made.
        uploadFile(context!!, path, object : ResponseListener {
            override fun onSuccess(response: String) {
                val fileName = JSONObject(response).getJSONObject("data").getString("file_name")
                EventBus.getDefault().post(AvatarAssetUploadEvent(avatarId = avatarId, assetId = fileName))
            }

            override fun onFailure(error: String) {
                postFailure(error)
            }
        })
    }

    fun callUpdateAPI(context: Context?, event: AvatarAssetUploadEvent, oldAssetId: String) {
        // Example body: avatar_id a1, asset_id f.jpg and old_asset_id e.jpg, with the first two
        // taken from the event.
        val json = JSONObject().put("avatar_id", event.avatarId).put("asset_id", event.assetId)
            .put("old_asset_id", oldAssetId)
        // PATCH with authorization and no progress dialog.
        BaseAPIService(context!!, "avatar", Utility.getRequestBody(json.toString()), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                val data = JSONObject(response).getJSONObject("data").toString()
                val avatar = Gson().fromJson(data, AvatarModel::class.java)
                // Keeps the incoming ids and adds the parsed avatar, which subscribers read
                // through getAvatarWithAsset.
                EventBus.getDefault().post(AvatarAssetUploadEvent(avatarId = event.avatarId, assetId = event.assetId, avatar = avatar))
            }

            override fun onFailure(error: String) {
                postFailure(error)
            }
        }, "PATCH", false)
    }

    private fun postFailure(reason: String) {
        // Failure events carry only the reason, and avatarId and assetId stay empty.
        EventBus.getDefault().post(AvatarAssetUploadEvent(isFailed = true, reason = reason))
    }
}
