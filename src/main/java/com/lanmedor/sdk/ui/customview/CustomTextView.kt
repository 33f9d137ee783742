package com.lanmedor.sdk.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanmedor.sdk.core.enums.BEFontType

/** A TextView in the SDK's fonts: the regular, bold, italic or bold italic file by its text style. */
open class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        val font = arrayOf(BEFontType.REGULAR, BEFontType.BOLD, BEFontType.ITALIC, BEFontType.BOLD_ITALIC)[typeface?.style ?: 0]
        typeface = BEFontType.fetchTypeface(context, font.value)
    }

    /** A disabled view is shown half transparent. */
    fun setEnableDisable(enable: Boolean) {
        isEnabled = enable
        alpha = if (enable) 1f else 0.5f
    }
}
