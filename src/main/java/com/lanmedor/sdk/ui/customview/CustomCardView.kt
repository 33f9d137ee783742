/*
 * A CardView with no extra behaviour whose generated two-argument constructor lets XML layouts
 * inflate it.
 */
package com.lanmedor.sdk.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

open class CustomCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs)
