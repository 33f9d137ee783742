/*
 * Unit checks of shared helpers under Robolectric: font codes to asset files, format-argument
 * counting, and the Api helper overloads.
 */
package com.lanmedor.sdk.common

import android.graphics.Rect
import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint
import android.security.keystore.KeyProperties
import android.view.ContextThemeWrapper
import androidx.media3.ui.DefaultTimeBar
import androidx.tracing.`Trace$$ExternalSyntheticApiModelOutline0` as Api
import com.lanmedor.sdk.R
import com.lanmedor.sdk.core.enums.BEFontType
import com.lanmedor.sdk.ui.customview.CustomTextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTypeface
import java.util.MissingFormatArgumentException

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun fontCodesLoadTheirFilesAndUnknownCodesLoadMedium() {
        val files = (0..9).map {
            // Robolectric's shadow keeps the asset path a Typeface was created from as its family
            // name, so the test reads which file each code loaded.
            Shadow.extract<ShadowTypeface>(BEFontType.fetchTypeface(ctx, it)).fontDescription.familyName
        }
        // Codes 0 and 3 also map to medium, code 4 is the only .otf file, and 9, an unknown code,
        // falls back to medium.
        val expected = listOf("medium.ttf", "bold.ttf", "demibold.ttf", "medium.ttf", "regular.otf", "italic.ttf",
            "bold_italic.ttf", "demibold_italic.ttf", "heavy_italic.ttf", "medium.ttf").map { "fonts/sdk_$it" }
        assertEquals(expected, files)
    }

    @Test
    fun setFormattedTextUsesArgCountArgs() {
        val tv = CustomTextView(ctx, null)
        // Three arguments are used though two are given, so the missing third formats as null.
        TextViewUtils.setFormattedText(arrayOf("a", "b"), 3, "%s-%s-%s", "text", tv)
        assertEquals("a-b-null", tv.text.toString())
        assertThrows(MissingFormatArgumentException::class.java) {
            // With argCount 1 only "a" is passed, so the second %s has no argument.
            TextViewUtils.setFormattedText(arrayOf("a", "b"), 1, "%s-%s", "text", tv)
        }
    }

    @Test
    fun apiHelpersReturnTheirObjects() {
        val spec = Api.m("key", KeyProperties.PURPOSE_SIGN).build()
        assertEquals("key", spec.keystoreAlias)
        assertEquals(PerformancePoint(1280, 720, 30), Api.m(1280, 720, 30))
        assertNotNull(Api.m())
        val bar = DefaultTimeBar(ctx)
        val rects = listOf(Rect(0, 0, 10, 10))
        Api.m(bar, rects)
        assertEquals(rects, bar.systemGestureExclusionRects)
    }
}
