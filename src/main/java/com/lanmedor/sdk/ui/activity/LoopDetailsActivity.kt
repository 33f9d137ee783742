/*
 * Shows a loop ID field for the community in the "community_model" extra, pre-filled from
 * "chat_id". The set button appears only when "is_welcome_loop" is true. It PATCHes the trimmed ID
 * as welcome_loop_id and, after success, posts the event and finishes.
 */
package com.lanmedor.sdk.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanmedor.sdk.R
import com.lanmedor.sdk.data.eventbus.WelcomeLoopIdUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Shows the loop "chat_id" of the community; opened for the welcome loop, it sets the entered loop as
 * the community's welcome loop and posts WelcomeLoopIdUpdateEvent.
 */
class LoopDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_field)
        val community = intent.communityModelExtra()
        findViewById<TextView>(R.id.tvEditTitle).text = getString(R.string.edit_title_welcome_loop, community?.name)
        val etLoopId = findViewById<EditText>(R.id.etEditValue)
        etLoopId.hint = getString(R.string.edit_hint_loop_id)
        etLoopId.setText(intent.getStringExtra("chat_id"))
        val btnSet = findViewById<TextView>(R.id.btnEditSave)
        btnSet.setText(R.string.edit_set_welcome_loop)
        // Without the flag nothing can be saved, though the field stays editable.
        btnSet.visibility = if (intent.getBooleanExtra("is_welcome_loop", false)) View.VISIBLE else View.GONE
        btnSet.setOnClickListener {
            val loopId = etLoopId.text.toString().trim()
            patchCommunity(community?.communityId, JSONObject().put("welcome_loop_id", loopId)) {
                // The activity sets no result, so callers learn of the change only through this
                // event.
                EventBus.getDefault().post(WelcomeLoopIdUpdateEvent(community?.communityId, loopId))
                finish()
            }
        }
    }
}
