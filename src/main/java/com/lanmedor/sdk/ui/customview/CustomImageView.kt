/*
 * An AppCompatImageView adding nothing, with @JvmOverloads giving the constructors that code and
 * XML inflation call.
 */
package com.lanmedor.sdk.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class CustomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
