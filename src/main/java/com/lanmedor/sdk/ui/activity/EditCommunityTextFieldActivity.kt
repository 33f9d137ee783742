package com.lanmedor.sdk.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanmedor.sdk.R
import com.lanmedor.sdk.common.Utility
import com.lanmedor.sdk.core.interfaces.ResponseListener
import com.lanmedor.sdk.data.model.CommunityModel
import com.lanmedor.sdk.data.remote.webservices.BaseAPIService
import org.json.JSONObject

/** PATCH community {community_id, ...fields}; onSaved runs on success, a failure is shown as a toast. */
internal fun AppCompatActivity.patchCommunity(communityId: String?, fields: JSONObject, onSaved: () -> Unit) {
    fields.put("community_id", communityId)
    BaseAPIService(this, "community", Utility.getRequestBody(fields.toString()), true, object : ResponseListener {
        override fun onSuccess(response: String) = onSaved()
        override fun onFailure(error: String) = Utility.showToast(this@patchCommunity, error)
    }, "PATCH", true)
}

/** The CommunityModel sent in the "community_model" extra. */
@Suppress("DEPRECATION")
internal fun Intent.communityModelExtra(): CommunityModel? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializableExtra("community_model", CommunityModel::class.java) else getSerializableExtra("community_model") as CommunityModel?

/**
 * Edits one text field of the community: shows the value sent in [extraKey], saves it as [fieldKey]
 * and returns it under [extraKey] with RESULT_OK.
 */
open class EditCommunityTextFieldActivity(private val titleRes: Int, private val extraKey: String, private val fieldKey: String) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_field)
        findViewById<TextView>(R.id.tvEditTitle).setText(titleRes)
        val etValue = findViewById<EditText>(R.id.etEditValue)
        etValue.setText(intent.getStringExtra(extraKey))
        findViewById<TextView>(R.id.btnEditSave).setOnClickListener {
            val value = etValue.text.toString().trim()
            patchCommunity(intent.getStringExtra("community_id"), JSONObject().put(fieldKey, value)) {
                setResult(RESULT_OK, Intent().putExtra(extraKey, value))
                finish()
            }
        }
    }
}
