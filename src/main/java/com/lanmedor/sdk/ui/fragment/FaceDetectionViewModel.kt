package com.lanmedor.sdk.ui.fragment

import androidx.lifecycle.ViewModel
import com.lanmedor.sdk.common.FaceDetectorHelper

/** Keeps the face detector settings across the camera and preview screens. */
class FaceDetectionViewModel : ViewModel() {
    var currentThreshold: Float = FaceDetectorHelper.THRESHOLD_DEFAULT
        private set
    var currentDelegate: Int = FaceDetectorHelper.DELEGATE_CPU
        private set

    fun setThreshold(threshold: Float) {
        currentThreshold = threshold
    }

    fun setDelegate(delegate: Int) {
        currentDelegate = delegate
    }
}
