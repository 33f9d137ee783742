// Stands in for MediaPipe's FaceDetector: each connected region that differs from the corner colour is a "face".
package com.google.mediapipe.tasks.vision.facedetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import com.google.mediapipe.framework.image.BitmapExtractor;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.Category;
import com.google.mediapipe.tasks.components.containers.Detection;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.OutputHandler.ResultListener;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceDetector {
  private final FaceDetectorOptions options;

  private FaceDetector(FaceDetectorOptions options) {
    this.options = options;
  }

  public static FaceDetector createFromOptions(Context context, FaceDetectorOptions options) {
    return new FaceDetector(options);
  }

  public FaceDetectorResult detect(MPImage image) {
    return run(image, 0);
  }

  /**
   * Calls the listener synchronously on the caller's thread before returning; MediaPipe's
   * detectAsync needs LIVE_STREAM mode and delivers results later from its own thread.
   */
  public void detectAsync(MPImage image, long timestampMs) {
    options.resultListener.run(run(image, timestampMs), image);
  }

  public void close() {}

  /**
   * Finds faces by colour, not with a model: a region counts only if it holds at least 1% of the
   * pixels and fills at least minDetectionConfidence of its bounding box.
   */
  private FaceDetectorResult run(MPImage image, long timestampMs) {
    Bitmap bitmap = BitmapExtractor.extract(image);
    int w = bitmap.getWidth(), h = bitmap.getHeight();
    int[] px = new int[w * h];
    bitmap.getPixels(px, 0, w, 0, 0, w, h);
    int bg = px[0];
    boolean[] fg = new boolean[w * h];
    for (int i = 0; i < px.length; i++) {
      int d = 0;
      for (int s = 0; s <= 16; s += 8) d = Math.max(d, Math.abs(((px[i] >> s) & 255) - ((bg >> s) & 255)));
      fg[i] = d > 48;
    }
    List<Detection> detections = new ArrayList<>();
    int[] queue = new int[w * h];
    for (int start = 0; start < px.length; start++) {
      if (!fg[start]) continue;
      // Flood-fill one 4-connected region, tracking its size and bounds.
      int head = 0, tail = 0, minX = w, minY = h, maxX = 0, maxY = 0;
      queue[tail++] = start;
      fg[start] = false;
      while (head < tail) {
        int p = queue[head++], x = p % w, y = p / w;
        minX = Math.min(minX, x); maxX = Math.max(maxX, x);
        minY = Math.min(minY, y); maxY = Math.max(maxY, y);
        int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
        for (int n : next) {
          if (n >= 0 && fg[n]) { fg[n] = false; queue[tail++] = n; }
        }
      }
      if (tail < px.length / 100) continue;
      float score = tail / (float) ((maxX - minX + 1) * (maxY - minY + 1));
      if (score < options.minDetectionConfidence) continue;
      detections.add(Detection.create(Collections.singletonList(Category.create(score, 0, "face", "face")),
          new RectF(minX, minY, maxX + 1, maxY + 1)));
    }
    return FaceDetectorResult.create(detections, timestampMs);
  }

  public static class FaceDetectorOptions {
    float minDetectionConfidence = 0.5f;
    ResultListener<FaceDetectorResult, MPImage> resultListener;

    public static Builder builder() {
      return new Builder();
    }

    public static class Builder {
      private final FaceDetectorOptions options = new FaceDetectorOptions();

      public Builder setBaseOptions(BaseOptions baseOptions) {
        return this;
      }

      public Builder setRunningMode(RunningMode runningMode) {
        return this;
      }

      public Builder setMinDetectionConfidence(Float confidence) {
        options.minDetectionConfidence = confidence;
        return this;
      }

      public Builder setResultListener(ResultListener<FaceDetectorResult, MPImage> listener) {
        options.resultListener = listener;
        return this;
      }

      public FaceDetectorOptions build() {
        return options;
      }
    }
  }
}
