/*
 * Builds the guideline editor from the "communityGuidelines" extra. addRow adds a title and
 * description EditText pair to the list and records it in rows, once per existing guideline and
 * once more for a blank pair. Save walks rows in order, turns each titled pair into a
 * GuideLineModel and PATCHes the whole list, so the server receives the full set rather than a
 * change.
 */
package com.lanmedor.sdk.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.lanmedor.sdk.R
import com.lanmedor.sdk.data.model.Data
import com.lanmedor.sdk.data.model.GuideLineModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Edits the community guidelines: a title and a description field per guideline plus one empty pair
 * for a new one; rows without a title are dropped. Returns the list as Data in "suggestionListKey".
 */
class GuidelinesActivity : AppCompatActivity() {
    /**
     * Each pair is title then description, in display order; filled only by addRow.
     */
    private val rows = ArrayList<Pair<EditText, EditText>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_field)
        findViewById<TextView>(R.id.tvEditTitle).text = getString(R.string.edit_title_guidelines, intent.getStringExtra("communityHandle"))
        findViewById<View>(R.id.etEditValue).visibility = View.GONE
        @Suppress("DEPRECATION")
        val current = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("communityGuidelines", Data::class.java) else intent.getSerializableExtra("communityGuidelines") as Data?)
        current?.guidelines.orEmpty().forEach { addRow(it.title, it.description) }
        // Example: two stored guidelines give three rows; if the blank one stays empty, two
        // guidelines are sent.
        addRow(null, null)
        findViewById<View>(R.id.btnEditSave).setOnClickListener {
            val guidelines = ArrayList<GuideLineModel>()
            for ((title, description) in rows) {
                // A whitespace-only title drops the row together with its description.
                if (title.text.isBlank()) continue
                guidelines.add(GuideLineModel().apply {
                    this.title = title.text.toString().trim()
                    this.description = description.text.toString().trim()
                })
            }
            // Reads the ID from "communityId", not the "community_id" key that the other editors
            // use.
            patchCommunity(intent.getStringExtra("communityId"), JSONObject().put("guidelines", JSONArray(Gson().toJson(guidelines)))) {
                // The returned Data wraps exactly the list that was sent, so the caller's copy
                // matches the saved one.
                setResult(RESULT_OK, Intent().putExtra("suggestionListKey", Data(guidelines)))
                finish()
            }
        }
    }

    /**
     * Adds the title view before the description view, so each pair sits together in the list in
     * the order rows records it.
     */
    private fun addRow(title: String?, description: String?) {
        val list = findViewById<LinearLayout>(R.id.llEditList)
        val etTitle = EditText(this)
        etTitle.hint = getString(R.string.edit_hint_guideline_title)
        etTitle.setText(title)
        val etDescription = EditText(this)
        etDescription.hint = getString(R.string.edit_hint_guideline_description)
        etDescription.setText(description)
        list.addView(etTitle)
        list.addView(etDescription)
        rows.add(etTitle to etDescription)
    }
}
