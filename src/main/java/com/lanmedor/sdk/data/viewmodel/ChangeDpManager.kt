package com.lanmedor.sdk.data.viewmodel

import android.content.Context
import com.lanmedor.sdk.common.Utility
import com.lanmedor.sdk.core.interfaces.ResponseListener
import com.lanmedor.sdk.data.eventbus.CommunityDpUploadEvent
import com.lanmedor.sdk.data.remote.webservices.BaseAPIService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

/** POST upload with the file at path as the multipart part "file"; the answer carries its file_name. */
internal fun uploadFile(context: Context, path: String, listener: ResponseListener) {
    val file = File(path)
    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("file", file.name, file.asRequestBody("image/jpeg".toMediaType()))
        .build()
    BaseAPIService(context, "upload", body, true, listener, "POST", false)
}

/** Uploads a community picture or banner and stores the uploaded file name on the community. */
class ChangeDpManager {
    companion object {
        private val instance = ChangeDpManager()

        @JvmStatic
        fun getInstance(): ChangeDpManager = instance
    }

    /** POST upload with the file; the answer's file name (or the failure) goes out as CommunityDpUploadEvent. */
    fun uploadCommunityDp(context: Context, path: String, isBanner: Boolean) {
        uploadFile(context, path, object : ResponseListener {
            override fun onSuccess(response: String) {
                val fileName = JSONObject(response).getJSONObject("data").getString("file_name")
                EventBus.getDefault().post(CommunityDpUploadEvent(true, fileName, isBanner))
            }

            override fun onFailure(error: String) {
                EventBus.getDefault().post(CommunityDpUploadEvent(false, "", isBanner))
            }
        })
    }

    /** PATCH community with dp or banner set to fileName (empty removes it). */
    fun callUpdateCommunityDpApi(context: Context, communityId: String?, fileName: String, isBanner: Boolean, listener: ResponseListener) {
        val json = JSONObject()
        json.put("community_id", communityId)
        json.put(if (isBanner) "banner" else "dp", fileName)
        BaseAPIService(context, "community", Utility.getRequestBody(json.toString()), true, listener, "PATCH", false)
    }
}
