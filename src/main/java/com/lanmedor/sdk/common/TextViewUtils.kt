package com.lanmedor.sdk.common

import com.lanmedor.sdk.ui.customview.CustomTextView

// Object for utility functions related to TextView customization
object TextViewUtils {
    // Function to set formatted text to a CustomTextView
    @JvmStatic
    fun setFormattedText(formatArgs: Array<Any?>, argCount: Int, formatString: String, expressionName: String, textView: CustomTextView) {
        // Using String.format to create the formatted string with provided formatArgs
        val formattedString = String.format(formatString, *formatArgs.copyOf(argCount))
        // Only the first argCount args are used; a larger argCount pads with nulls, which print as
        // "null". String.format never returns null, so expressionName is not used.

        // Set the formatted string to the CustomTextView

        textView.text = formattedString
    }
}
