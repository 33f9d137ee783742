/*
 * setResults maps each detection's box from image pixels to view pixels and stores the boxes. It
 * gives them all one stroke colour, fires one listener callback per call and asks for a redraw;
 * onDraw then strokes the stored boxes. Only the latest call's boxes are kept, and the listener
 * hears every call, not just changes.
 */
package com.lanmedor.sdk.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.google.mediapipe.tasks.vision.facedetector.FaceDetectorResult
import kotlin.math.max

/**
 * Draws the detected faces over the camera preview (scaled like the centre-filling PreviewView) and
 * tells the listener whether exactly one face lies inside the guide, the centre 80% x 70% of the view.
 */
class FaceDetectionOverlayView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    interface FaceInBoundsListener {
        fun onValidFace()
        fun onInvalidFace()
    }

    private val boxes = ArrayList<RectF>()
    private var listener: FaceInBoundsListener? = null
    private val boxPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }

    fun setListener(listener: FaceInBoundsListener) {
        this.listener = listener
    }

    /**
     * Takes imageHeight before imageWidth, so callers must pass them in that order.
     */
    fun setResults(result: FaceDetectorResult, imageHeight: Int, imageWidth: Int) {
        // Takes the larger ratio so the image covers the view and is cropped on one side, then
        // centres it. For example, a 480×640 image in a 1080×1920 view gives scale 3, dx -180 and
        // dy 0, so a box edge at x 100 lands at 120.
        val scale = max(width * 1f / imageWidth, height * 1f / imageHeight)
        val dx = (width - imageWidth * scale) / 2
        val dy = (height - imageHeight * scale) / 2
        boxes.clear()
        for (detection in result.detections()) {
            val box = detection.boundingBox()
            boxes.add(RectF(box.left * scale + dx, box.top * scale + dy, box.right * scale + dx, box.bottom * scale + dy))
        }
        // In that 1080×1920 view the guide spans x 108–972 and y 288–1632. Before layout the view
        // is 0×0, the guide is empty and RectF.contains is false, so the face counts as invalid.
        val guide = RectF(width * 0.1f, height * 0.15f, width * 0.9f, height * 0.85f)
        val valid = boxes.size == 1 && guide.contains(boxes[0])
        boxPaint.color = if (valid) Color.GREEN else Color.RED
        if (valid) listener?.onValidFace() else listener?.onInvalidFace()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (box in boxes) {
            canvas.drawRect(box, boxPaint)
        }
    }
}
