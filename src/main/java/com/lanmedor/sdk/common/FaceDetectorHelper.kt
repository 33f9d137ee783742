/*
 * Wraps a MediaPipe face detector built from a bundled model, for single bitmaps or for a live
 * camera stream. The constructor sets the detector up at once. threshold, currentDelegate and
 * runningMode are read only in setupFaceDetector, so after changing them call clearFaceDetector
 * and then setupFaceDetector. In IMAGE mode detectImage returns a ResultBundle directly. In
 * LIVE_STREAM mode detectLivestreamFrame feeds frames asynchronously and results reach the
 * listener through returnLivestreamResult. Setup errors and a missing detector go to the
 * listener's onError.
 */
package com.lanmedor.sdk.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.SystemClock
import androidx.camera.core.ImageProxy
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.facedetector.FaceDetector
import com.google.mediapipe.tasks.vision.facedetector.FaceDetectorResult

/** Runs MediaPipe face detection on single images or on camera frames (results go to the listener). */
class FaceDetectorHelper(
    var threshold: Float = THRESHOLD_DEFAULT,
    var currentDelegate: Int = DELEGATE_CPU,
    var runningMode: RunningMode = RunningMode.IMAGE,
    val context: Context,
    val faceDetectorListener: DetectorListener? = null
) {
    /**
     * Null before setup, after a failed setup and after clearFaceDetector; while it is null,
     * detectImage reports an error and detectLivestreamFrame does nothing.
     */
    private var faceDetector: FaceDetector? = null

    val isClosed: Boolean
        get() = faceDetector == null

    init {
        setupFaceDetector()
    }

    fun clearFaceDetector() {
        faceDetector?.close()
        faceDetector = null
    }

    fun setupFaceDetector() {
        val baseOptions = BaseOptions.builder()
            .setModelAssetPath(MODEL_ASSET)
            .setDelegate(if (currentDelegate == DELEGATE_GPU) Delegate.GPU else Delegate.CPU)
            .build()
        // If building throws a RuntimeException, faceDetector stays null, so isClosed reports true
        // and the listener gets the message.
        try {
            val options = FaceDetector.FaceDetectorOptions.builder()
                .setBaseOptions(baseOptions)
                .setMinDetectionConfidence(threshold)
                .setRunningMode(runningMode)
            // In this mode detectAsync returns nothing, so results come back only through this
            // listener.
            if (runningMode == RunningMode.LIVE_STREAM) {
                options.setResultListener(this::returnLivestreamResult)
            }
            faceDetector = FaceDetector.createFromOptions(context, options.build())
        } catch (e: RuntimeException) {
            faceDetectorListener?.onError("Face detector failed to initialize: ${e.message}")
        }
    }

    /** Frames come from the front camera: rotated upright and mirrored like the preview. */
    fun detectLivestreamFrame(imageProxy: ImageProxy) {
        // Taken before the bitmap conversion, so returnLivestreamResult's inferenceTime also
        // counts conversion and rotation time.
        val frameTime = SystemClock.uptimeMillis()
        val rotation = imageProxy.imageInfo.rotationDegrees
        // use closes the ImageProxy once its bitmap is made, which lets CameraX deliver the next
        // frame.
        val frame = imageProxy.use { it.toBitmap() }
        // Rotate first, then mirror. For example, rotationDegrees 270 on a 640x480 frame gives a
        // 480x640 upright bitmap, which is then flipped left to right.
        val matrix = Matrix().apply {
            postRotate(rotation.toFloat())
            postScale(-1f, 1f)
        }
        val upright = Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, matrix, true)
        faceDetector?.detectAsync(BitmapImageBuilder(upright).build(), frameTime)
    }

    fun detectImage(image: Bitmap): ResultBundle? {
        val startTime = SystemClock.uptimeMillis()
        val result = faceDetector?.detect(BitmapImageBuilder(image).build())
        if (result == null) {
            faceDetectorListener?.onError("Face detector is not set up.")
            return null
        }
        // inferenceTime here is the duration of the synchronous detect in ms; height and width are
        // those of the bitmap as given.
        return ResultBundle(listOf(result), SystemClock.uptimeMillis() - startTime, image.height, image.width)
    }

    private fun returnLivestreamResult(result: FaceDetectorResult, input: MPImage) {
        // The result carries the timestamp passed to detectAsync, so this is the time from frame
        // arrival to result.
        val inferenceTime = SystemClock.uptimeMillis() - result.timestampMs()
        faceDetectorListener?.onResults(ResultBundle(listOf(result), inferenceTime, input.height, input.width))
    }

    data class ResultBundle(
        val results: List<FaceDetectorResult>,
        val inferenceTime: Long,
        val inputImageHeight: Int,
        val inputImageWidth: Int
    )

    interface DetectorListener {
        fun onError(error: String, errorCode: Int = OTHER_ERROR)
        fun onResults(resultBundle: ResultBundle)
    }

    companion object {
        const val DELEGATE_CPU = 0
        const val DELEGATE_GPU = 1
        const val THRESHOLD_DEFAULT = 0.5F
        const val OTHER_ERROR = 0
        const val MODEL_ASSET = "face_detection_short_range.tflite"
    }
}
