/*
 * Builds one EditText per entry of links, pre-filled from the matching extra. On save it PATCHes
 * every trimmed value under its community field and copies it into the result under the extra's
 * key.
 */
package com.lanmedor.sdk.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanmedor.sdk.R
import org.json.JSONObject

/** Edits the community's social links: one field per extra, saved under the community's field names. */
class EditCommunityLinksActivity : AppCompatActivity() {
    // extra sent and returned -> community field
    private val links = linkedMapOf(
        "linkedin_username" to "linkedin_id", "twitter_username" to "twitter_id", "instagram_username" to "instagram_id",
        "reddit_username" to "reddit_id", "discord_username" to "discord_id", "custom_url" to "custom_url"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_field)
        findViewById<TextView>(R.id.tvEditTitle).setText(R.string.edit_title_links)
        findViewById<View>(R.id.etEditValue).visibility = View.GONE
        val list = findViewById<LinearLayout>(R.id.llEditList)
        // associateWith keeps the insertion order of links, so the fields appear in that order,
        // each hinted with its extra key.
        val fields = links.keys.associateWith { key ->
            EditText(this).also {
                it.hint = key
                it.setText(intent.getStringExtra(key))
                list.addView(it)
            }
        }
        findViewById<View>(R.id.btnEditSave).setOnClickListener {
            val json = JSONObject()
            val result = Intent()
            for ((key, field) in links) {
                // Every entry is sent, even when empty, so clearing a field sends "" for that
                // link.
                val value = fields.getValue(key).text.toString().trim()
                json.put(field, value)
                result.putExtra(key, value)
            }
            // The result is set only after the PATCH succeeds; on failure a toast is shown and the
            // screen stays open.
            patchCommunity(intent.getStringExtra("community_id"), json) {
                setResult(RESULT_OK, result)
                finish()
            }
        }
    }
}
