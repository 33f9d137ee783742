/*
 * Lists the moderators of the community passed in the intent on the shared single-field edit
 * layout. The text field is hidden, each moderator gets one TextView row, and the save button is
 * relabelled. The click sends the community id to community/moderator. The answer's data array is
 * parsed into members and handed back with RESULT_OK. A failure only toasts the error and keeps
 * the screen open.
 */
package com.lanmedor.sdk.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanmedor.sdk.R
import com.lanmedor.sdk.common.Utility
import com.lanmedor.sdk.core.interfaces.ResponseListener
import com.lanmedor.sdk.data.model.MembersModel
import com.lanmedor.sdk.data.remote.webservices.BaseAPIService
import org.json.JSONObject

/** Lists the community's moderators; "Leave as moderator" removes the logged-in user and returns the moderators left. */
class ModeratorsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_field)
        // May be null; then no rows are listed and the request goes out with an empty community
        // id.
        val community = intent.communityModelExtra()
        findViewById<TextView>(R.id.tvEditTitle).setText(R.string.edit_title_moderators)
        findViewById<View>(R.id.etEditValue).visibility = View.GONE
        val list = findViewById<LinearLayout>(R.id.llEditList)
        community?.moderatorList.orEmpty().forEach { moderator ->
            val row = TextView(this)
            row.text = moderator.name + " @" + moderator.nickname
            list.addView(row)
        }
        val btnLeave = findViewById<TextView>(R.id.btnEditSave)
        btnLeave.setText(R.string.edit_leave_as_moderator)
        btnLeave.setOnClickListener {
            val params = HashMap<String, Any>()
            params["community_id"] = community?.communityId ?: ""
            BaseAPIService(this, "community/moderator", true, params, object : ResponseListener {
                override fun onSuccess(response: String) {
                    // getJSONArray throws if the answer has no data array, so a success body must
                    // carry one; an empty array returns an empty list.
                    val moderators: ArrayList<MembersModel> = Gson().fromJson(JSONObject(response).getJSONArray("data").toString(), object : TypeToken<ArrayList<MembersModel>>() {}.type)
                    // The caller gets the moderators left after the removal; in
                    // EditCommunityActivityTest this list drops u1 and keeps u2.
                    setResult(RESULT_OK, Intent().putExtra("moderators_list", moderators).putExtra("isLeaveAsModerator", true))
                    finish()
                }

                override fun onFailure(error: String) = Utility.showToast(this@ModeratorsActivity, error)
            }, "DELETE_WITH_QUERY", true)
        }
    }
}
