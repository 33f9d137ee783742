/*
 * Static helpers, each wrapping one Android platform call: making a key-generation spec builder, a
 * video performance point or a surface transaction, or setting gesture-exclusion rects on a time
 * bar. Two methods do nothing, and no state is kept.
 */
package androidx.tracing;

import android.media.MediaCodecInfo;
import android.security.keystore.KeyGenParameterSpec;
import android.view.SurfaceControl;

import androidx.media3.ui.DefaultTimeBar;

import java.util.List;

public final /* synthetic */ class Trace$$ExternalSyntheticApiModelOutline0 {
    public static KeyGenParameterSpec.Builder m(String str, int i) {
        // The int is passed through unchanged as the key's purposes bitmask.
        return new KeyGenParameterSpec.Builder(str, i);
    }

    public static void m_3() {
    }

    public static void m$1() {
    }

    public static /* synthetic */ MediaCodecInfo.VideoCapabilities.PerformancePoint m(int i, int i2, int i3) {
        // Arguments are passed in PerformancePoint's order: width, height, then frame rate.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    public static /* synthetic */ void m(DefaultTimeBar defaultTimeBar, List rects) {
        defaultTimeBar.setSystemGestureExclusionRects(rects);
    }

    public static /* synthetic */ SurfaceControl.Transaction m() {
        return new SurfaceControl.Transaction();
    }
}
