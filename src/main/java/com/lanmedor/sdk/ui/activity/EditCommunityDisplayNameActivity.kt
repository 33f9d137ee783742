/*
 * Edits the community name: the "community_name" extra, saved as "name".
 */
package com.lanmedor.sdk.ui.activity

import com.lanmedor.sdk.R

class EditCommunityDisplayNameActivity : EditCommunityTextFieldActivity(R.string.edit_title_display_name, "community_name", "name")
