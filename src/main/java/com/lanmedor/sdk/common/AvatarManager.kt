/*
 * Fetches the user's avatars with an authorized GET on the avatars endpoint and keeps them in one
 * shared list. BaseAPIService answers on the main thread. On success the list is replaced from the
 * data array and onDone runs. On failure only a log line is written and onDone is not called.
 */
package com.lanmedor.sdk.common

import android.app.Activity
import com.google.gson.Gson
import com.lanmedor.sdk.core.interfaces.ResponseListener
import com.lanmedor.sdk.data.model.AvatarModel
import com.lanmedor.sdk.data.remote.webservices.BaseAPIService
import org.json.JSONObject

/** Holds the user's avatars, loaded from the API. */
object AvatarManager {
    val masterAvatarList = ArrayList<AvatarModel>()

    fun callApiForAvatarList(activity: Activity, showProgress: Boolean, onDone: () -> Unit) {
        BaseAPIService(activity, "avatars", true, HashMap(), object : ResponseListener {
            override fun onSuccess(response: String) {
                val data = JSONObject(response).getJSONArray("data").toString()
                // Clearing first makes a repeat fetch replace the list rather than append
                // duplicates.
                masterAvatarList.clear()
                masterAvatarList.addAll(Gson().fromJson(data, Array<AvatarModel>::class.java))
                onDone()
            }

            override fun onFailure(error: String) {
                Utility.showLog("AvatarManager", error)
            }
        }, "GET_DATA", showProgress)
    }
}
