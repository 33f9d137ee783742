/*
 * Maps an integer font code to a Typeface loaded from the app's assets, building the path
 * "fonts/<name>.<ext>" from a font name held in SDKSettings. The enum entries supply the codes,
 * and fetchTypeface compares the input against them in order, returning on the first match. The
 * method itself keeps no state between calls.
 */
package com.lanmedor.sdk.core.enums

import android.content.Context
import android.graphics.Typeface
import com.lanmedor.lanmedor.SDKSettings

/**
 * value is the code callers pass as inputValue; the codes run 1 to 8 with no repeats, so at most
 * one branch matches.
 */
enum class BEFontType(val value: Int) {
    BOLD(1), DEMI_BOLD(2), MEDIUM(3), REGULAR(4),
    ITALIC(5), BOLD_ITALIC(6), DEMI_BOLD_ITALIC(7), HEAVY_ITALIC(8);
    companion object {
        /**
         * For example, inputValue 6 fails the first five checks and loads "fonts/" +
         * fontBoldItalic + ".ttf".
         */
        fun fetchTypeface(context: Context, inputValue: Int): Typeface {
            if (inputValue == BOLD.value) {
                return Typeface.createFromAsset(
                    context.getAssets(),
                    "fonts/" + SDKSettings.fontBold + ".ttf"
                )
            } else if (inputValue == DEMI_BOLD.value) {
                return Typeface.createFromAsset(
                    context.getAssets(),
                    "fonts/" + SDKSettings.fontDemiBold + ".ttf"
                )
            } else if (inputValue == MEDIUM.value) {
                return Typeface.createFromAsset(
                    context.getAssets(),
                    "fonts/" + SDKSettings.fontMedium + ".ttf"
                )
            } else if (inputValue == REGULAR.value) {
                // REGULAR alone uses the .otf extension, so its asset must be stored as .otf to be
                // found at this path.
                return Typeface.createFromAsset(
                    context.getAssets(),
                    "fonts/" + SDKSettings.fontRegular + ".otf"
                )
            } else if (inputValue == ITALIC.value) {
                return Typeface.createFromAsset(
                    context.getAssets(),
                    "fonts/" + SDKSettings.fontItalic + ".ttf"
                )
            } else if (inputValue == BOLD_ITALIC.value) {
                return Typeface.createFromAsset(
                    context.getAssets(),
                    "fonts/" + SDKSettings.fontBoldItalic + ".ttf"
                )
            } else if (inputValue == DEMI_BOLD_ITALIC.value) {
                return Typeface.createFromAsset(
                    context.getAssets(),
                    "fonts/" + SDKSettings.fontDemiBoldItalic + ".ttf"
                )
            } else if (inputValue == HEAVY_ITALIC.value) {
                return Typeface.createFromAsset(
                    context.getAssets(),
                    "fonts/" + SDKSettings.fontHeavyItalic + ".ttf"
                )
            } else {
                // Any code outside 1 to 8, such as 0 or -1, falls back to the same medium font as
                // code 3.
                return Typeface.createFromAsset(
                    context.getAssets(),
                    "fonts/" + SDKSettings.fontMedium + ".ttf"
                )
            }
        }
    }
}
