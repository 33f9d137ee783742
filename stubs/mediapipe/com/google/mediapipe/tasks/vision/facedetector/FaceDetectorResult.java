// Stands in for MediaPipe's FaceDetectorResult (the faces found in one image).
package com.google.mediapipe.tasks.vision.facedetector;

import com.google.mediapipe.tasks.components.containers.Detection;
import java.util.List;

/**
 * Unlike MediaPipe's, which implements TaskResult, this stub implements no interface.
 */
public class FaceDetectorResult {
  private final List<Detection> detections;
  private final long timestampMs;

  private FaceDetectorResult(List<Detection> detections, long timestampMs) {
    this.detections = detections;
    this.timestampMs = timestampMs;
  }

  public static FaceDetectorResult create(List<Detection> detections, long timestampMs) {
    return new FaceDetectorResult(detections, timestampMs);
  }

  public List<Detection> detections() {
    return detections;
  }

  public long timestampMs() {
    return timestampMs;
  }
}
