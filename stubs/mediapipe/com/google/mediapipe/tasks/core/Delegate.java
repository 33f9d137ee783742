// Stands in for MediaPipe's Delegate (where inference runs).
package com.google.mediapipe.tasks.core;

public enum Delegate { CPU, GPU }
