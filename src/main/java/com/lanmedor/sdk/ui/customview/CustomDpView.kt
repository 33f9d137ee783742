package com.lanmedor.sdk.ui.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/** A community's picture, or the initials of its name on its colours when it has none. */
class CustomDpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CustomLinearLayout(context, attrs) {
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val textView = CustomTextView(context).apply { gravity = Gravity.CENTER }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** A video shows its thumbnail; a picture that is not square is cut to a circle. */
    fun setDpWithImage(context: Context, isVideo: Boolean, url: String?, thumbUrl: String?, isSquare: Boolean) {
        textView.visibility = GONE
        imageView.visibility = VISIBLE
        background = null
        val request = Glide.with(context).load(if (isVideo) thumbUrl else url)
        (if (isSquare) request.centerCrop() else request.circleCrop()).into(imageView)
    }

    /** Initials are the first letters of up to two words: "Tech Club" shows "TC". */
    fun setDpWithInitials(context: Context, name: String?, colorCode: String?, textColorCode: String?) {
        imageView.visibility = GONE
        textView.visibility = VISIBLE
        textView.text = name.orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2)
            .joinToString("") { it.take(1).uppercase() }
        textView.setTextColor(parseColor(textColorCode, Color.WHITE))
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(parseColor(colorCode, Color.GRAY))
        }
    }

    private fun parseColor(code: String?, default: Int): Int =
        if (code.isNullOrEmpty()) default else Color.parseColor(if (code.startsWith("#")) code else "#$code")
}
