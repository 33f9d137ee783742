// Stands in for MediaPipe's BitmapExtractor (reads the Bitmap back out of an MPImage).
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public final class BitmapExtractor {
  public static Bitmap extract(MPImage image) {
    return image.bitmap;
  }
}
