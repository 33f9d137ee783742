// Stands in for MediaPipe's RunningMode of vision tasks.
package com.google.mediapipe.tasks.vision.core;

public enum RunningMode { IMAGE, VIDEO, LIVE_STREAM }
