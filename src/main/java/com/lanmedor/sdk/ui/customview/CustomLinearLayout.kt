/*
 * A plain LinearLayout subclass, open so views such as CustomDpView can extend it, and inflatable
 * from XML.
 */
package com.lanmedor.sdk.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class CustomLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
