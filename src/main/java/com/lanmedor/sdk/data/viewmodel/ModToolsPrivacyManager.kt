/*
 * Loads the mod tools settings from an asset once, then uses them to label views and show
 * radio-button bottom sheets. Lookups go by community type id, then action id, then access type
 * id; an access type is a ModToolsSettingsModel whose typeId holds the access type id. Both
 * bottom-sheet openers share showOptions, which reports the tapped option's typeId to the given
 * listener.
 */
package com.lanmedor.sdk.data.viewmodel

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanmedor.sdk.R
import com.lanmedor.sdk.core.interfaces.CommunityTypeSelectListener
import com.lanmedor.sdk.core.interfaces.ModToolsPrivacyOptionListener
import com.lanmedor.sdk.data.model.ModToolsActionModel
import com.lanmedor.sdk.data.model.ModToolsSettingsModel

/** Community types, their actions and access types, read once from assets/mod_tools_settings.json. */
object ModToolsPrivacyManager {
    /**
     * Filled by loadSettings, which GenuInApplication.onCreate calls; empty until then.
     */
    val settings = ArrayList<ModToolsSettingsModel>()

    fun loadSettings(context: Context) {
        // A non-empty list counts as already loaded, so repeat calls read nothing; an asset
        // holding an empty array is read again on each call.
        if (settings.isNotEmpty()) return
        val json = context.assets.open("mod_tools_settings.json").bufferedReader().use { it.readText() }
        settings.addAll(Gson().fromJson<ArrayList<ModToolsSettingsModel>>(json, object : TypeToken<ArrayList<ModToolsSettingsModel>>() {}.type))
    }

    /**
     * Takes the first match at each level; for example, type 2 and action 5 find the entry with
     * typeId 2 and then its action 5, or return null.
     */
    private fun findAction(list: ArrayList<ModToolsSettingsModel>, type: Int?, actionId: Int?): ModToolsActionModel? =
        list.firstOrNull { it.typeId == type }?.actions?.firstOrNull { it.actionId == actionId }

    fun setCommunityTypeUI(list: ArrayList<ModToolsSettingsModel>, type: Int?, tv: TextView) {
        // With no matching type the text stays unchanged.
        list.firstOrNull { it.typeId == type }?.let { tv.text = it.title }
    }

    fun setModActionUI(list: ArrayList<ModToolsSettingsModel>, type: Int?, actionId: Int?, accessTypeId: Int?, tvAction: TextView, tvOption: TextView) {
        // An unknown type or action leaves both views unchanged; an unknown access type only
        // updates the action label.
        val action = findAction(list, type, actionId) ?: return
        tvAction.text = action.title
        action.accessTypes?.firstOrNull { it.typeId == accessTypeId }?.let { tvOption.text = it.title }
    }

    fun openBottomSheetForCommunityType(activity: Activity, list: ArrayList<ModToolsSettingsModel>, type: Int, listener: CommunityTypeSelectListener) {
        showOptions(activity, list, type) { listener.onCommunityTypeSelected(it) }
    }

    fun openBottomSheetForPrivacyOptions(activity: Activity, list: ArrayList<ModToolsSettingsModel>, type: Int, actionId: Int, accessTypeId: Int, listener: ModToolsPrivacyOptionListener) {
        // With no matching action, or no access types, no sheet is shown.
        val options = findAction(list, type, actionId)?.accessTypes ?: return
        showOptions(activity, options, accessTypeId) { listener.onOptionSelected(actionId, it) }
    }

    /** One radio row per option (title and description), the current one checked; a tap closes the sheet and reports its id. */
    private fun showOptions(activity: Activity, options: List<ModToolsSettingsModel>, selectedId: Int, onPick: (Int) -> Unit) {
        val sheet = BottomSheetDialog(activity, R.style.BottomSheetDialogStyle)
        val rows = LinearLayout(activity)
        rows.orientation = LinearLayout.VERTICAL
        for (option in options) {
            val row = RadioButton(activity)
            row.text = option.title + "\n" + (option.description ?: "")
            // The rows are not in a RadioGroup, so only this initial check marks the current id.
            row.isChecked = option.typeId == selectedId
            row.setOnClickListener {
                // Dismisses the sheet first, then reports the picked typeId; the sheet's check
                // state is not kept.
                sheet.dismiss()
                onPick(option.typeId)
            }
            rows.addView(row)
        }
        sheet.setContentView(rows)
        sheet.show()
    }
}
