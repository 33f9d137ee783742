/*
 * Lets the user tick categories for a community and PATCHes the ticked ones. The category list
 * comes from a stored preference if that is non-empty; otherwise it comes from a GET whose "data"
 * array is stored there before use. showCategories turns that JSON into one checkbox per category,
 * pre-ticking those whose categoryId appears in the "selected_categories" extra, and records each
 * box with its model in boxes. Save reads boxes and sends the ticked models; only on success does
 * it return them and finish.
 */
package com.lanmedor.sdk.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanmedor.sdk.R
import com.lanmedor.sdk.common.SharedPrefUtils
import com.lanmedor.sdk.common.Utility
import com.lanmedor.sdk.core.interfaces.ResponseListener
import com.lanmedor.sdk.data.model.CommunityCategoryModel
import com.lanmedor.sdk.data.remote.webservices.BaseAPIService
import org.json.JSONObject

/**
 * Picks the community's categories from GET community/categories (kept in the "community_categories"
 * preference while the edit screen lives), saves them and returns them as "selected_categories".
 */
class AddEditCommunityCategoriesActivity : AppCompatActivity() {
    /**
     * Filled only by showCategories and read on save; its order is the order of the category JSON.
     */
    private val boxes = ArrayList<Pair<CheckBox, CommunityCategoryModel>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_field)
        findViewById<TextView>(R.id.tvEditTitle).setText(R.string.edit_title_categories)
        findViewById<View>(R.id.etEditValue).visibility = View.GONE
        // A missing extra gives null, so selectedIds is empty and no box starts ticked.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val selected = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("selected_categories", ArrayList::class.java) else intent.getSerializableExtra("selected_categories")) as ArrayList<CommunityCategoryModel>?
        val selectedIds = selected.orEmpty().map { it.categoryId }
        // Any non-empty stored value skips the request entirely; TextUtils.isEmpty treats null and
        // "" alike.
        val cached = SharedPrefUtils.getStringPreference(this, "community_categories")
        if (!TextUtils.isEmpty(cached)) {
            showCategories(cached!!, selectedIds)
        } else {
            BaseAPIService(this, "community/categories", true, HashMap(), object : ResponseListener {
                override fun onSuccess(response: String) {
                    // Only the "data" array is stored, so the cached and fresh paths both pass
                    // showCategories a JSON array string.
                    val data = JSONObject(response).getJSONArray("data").toString()
                    SharedPrefUtils.setStringPreference(this@AddEditCommunityCategoriesActivity, "community_categories", data)
                    showCategories(data, selectedIds)
                }

                // On failure no boxes exist, so a later save sends an empty categories array.
                override fun onFailure(error: String) = Utility.showToast(this@AddEditCommunityCategoriesActivity, error)
            }, "GET_DATA", true)
        }
        findViewById<View>(R.id.btnEditSave).setOnClickListener {
            // Wrapped in an ArrayList so that putExtra takes the Serializable overload; the order
            // follows boxes.
            val chosen = ArrayList(boxes.filter { it.first.isChecked }.map { it.second })
            // Gson writes the models as a JSON string, which JSONArray parses so that "categories"
            // is sent as a nested array rather than a string.
            val fields = JSONObject().put("categories", org.json.JSONArray(Gson().toJson(chosen)))
            patchCommunity(intent.getStringExtra("community_id"), fields) {
                setResult(RESULT_OK, Intent().putExtra("selected_categories", chosen))
                finish()
            }
        }
    }

    private fun showCategories(json: String, selectedIds: List<String?>) {
        val list = findViewById<LinearLayout>(R.id.llEditList)
        // The TypeToken keeps the element type, which a plain class literal would lose to erasure.
        val categories: ArrayList<CommunityCategoryModel> = Gson().fromJson(json, object : TypeToken<ArrayList<CommunityCategoryModel>>() {}.type)
        for (category in categories) {
            val box = CheckBox(this)
            box.text = category.name
            box.isChecked = category.categoryId in selectedIds
            list.addView(box)
            boxes.add(box to category)
        }
    }
}
