/*
 * Edits the community description: the "community_description" extra, saved as "description".
 */
package com.lanmedor.sdk.ui.activity

import com.lanmedor.sdk.R

class EditCommunityDescriptionActivity : EditCommunityTextFieldActivity(R.string.edit_title_description, "community_description", "description")
