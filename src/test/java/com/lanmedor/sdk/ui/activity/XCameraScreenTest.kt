/*
 * Exercises XCameraActivity's camera screen under Robolectric in two ways. With CAMERA granted and
 * a back and a front shadow camera from addCamera, CameraX opens the front camera. The test then
 * feeds hand-built results from faces into the overlay to gate capture, and toggles flash,
 * switches camera and closes, in that order on one activity. Without the grant, the activity asks
 * for CAMERA, shows no camera fragment and finishes on denial.
 */
package com.lanmedor.sdk.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.RectF
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.View
import android.widget.ImageView
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.mediapipe.tasks.components.containers.Category
import com.google.mediapipe.tasks.components.containers.Detection
import com.google.mediapipe.tasks.vision.facedetector.FaceDetectorResult
import com.lanmedor.sdk.R
import com.lanmedor.sdk.ui.customview.FaceDetectionOverlayView
import com.lanmedor.sdk.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.time.Duration

/** The camera screen: permission, opening the cameras, face-in-guide gating of capture, flash, switch, close. */
@RunWith(RobolectricTestRunner::class)
class XCameraScreenTest {

    /**
     * Registers a shadow camera with the given facing, a backward-compatible FULL-level profile,
     * zero sensor rotation and output sizes in three formats; it runs before the activity is
     * built, so the camera is already there when the screen starts.
     */
    private fun addCamera(id: String, facing: Int) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(characteristics).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 0)
        val sizes = StreamConfigurationMapBuilder.newBuilder()
        for (format in intArrayOf(0x21, 0x22, 0x23)) { // HAL formats of JPEG, PRIVATE and YUV_420_888
            // Four 16:9 sizes per format, using integer division: 1920x1080, 640x360, 320x180 and
            // 176x99.
            for (w in intArrayOf(1920, 640, 320, 176)) sizes.addOutputSize(format, Size(w, w * 9 / 16))
        }
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        shadowOf(manager).addCamera(id, characteristics)
    }

    /**
     * One face with score 0.9 per box, at timestamp 0; the boxes are placed against the 100x100
     * frame size the test passes to setResults.
     */
    private fun faces(vararg boxes: RectF) = FaceDetectorResult.create(
        boxes.map { Detection.create(listOf(Category.create(0.9f, 0, "face", "face")), it) }, 0L)

    private fun isOpen(activity: XCameraActivity, selector: CameraSelector): Boolean {
        val cameras = ProcessCameraProvider.getInstance(activity).get().availableCameraInfos
        // filter keeps the cameras that match the selector, and [0] throws if none match; a null
        // state, before CameraX reports one, counts as not open.
        return selector.filter(cameras)[0].cameraState.value?.type == CameraState.Type.OPEN
    }

    @Test
    fun cameraOpensAndCaptureFollowsTheFaceGuide() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK)
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT)
        val controller = Robolectric.buildActivity(XCameraActivity::class.java).setup()
        val activity = controller.get()
        // CameraX opens the front camera (the shadows deliver no frames or pictures).
        waitUntil { isOpen(activity, CameraSelector.DEFAULT_FRONT_CAMERA) }
        val overlay = activity.findViewById<FaceDetectionOverlayView>(R.id.overlay)
        val capture = activity.findViewById<View>(R.id.cvCaptureButton)
        assertFalse(capture.isEnabled)

        // One face centred in a 100x100 frame enables capture and hides the info text.
        overlay.setResults(faces(RectF(40f, 40f, 60f, 60f)), 100, 100)
        assertTrue(capture.isEnabled)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvInfo).visibility)
        // Adding a second, smaller face below the first disables capture again.
        overlay.setResults(faces(RectF(40f, 40f, 60f, 60f), RectF(45f, 70f, 55f, 80f)), 100, 100)
        assertFalse(capture.isEnabled)
        // A single face in the top-left corner also keeps capture disabled, so the box's position
        // counts and not only the number of faces.
        overlay.setResults(faces(RectF(0f, 0f, 20f, 20f)), 100, 100)
        assertFalse(capture.isEnabled)

        val flash = activity.findViewById<ImageView>(R.id.ivFlash)
        val viewFlash = activity.findViewById<View>(R.id.viewFlash)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        flash.performClick()
        // The first flash click shows ic_flash and the flash view; the second click returns to
        // ic_flashoff and hides the view.
        assertEquals(R.drawable.ic_flash, shadowOf(flash.drawable).createdFromResId)
        assertEquals(View.VISIBLE, viewFlash.visibility)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        flash.performClick()
        assertEquals(R.drawable.ic_flashoff, shadowOf(flash.drawable).createdFromResId)
        assertEquals(View.GONE, viewFlash.visibility)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.llSwitchCamera).performClick()
        // The wait passes once the back camera's CameraX state is OPEN.
        waitUntil { isOpen(activity, CameraSelector.DEFAULT_BACK_CAMERA) }

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.ivClose).performClick()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun cameraPermissionIsRequestedFirst() {
        val controller = Robolectric.buildActivity(XCameraActivity::class.java).setup()
        val request = shadowOf(controller.get()).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // Until the permission is granted, nothing is attached to the camera container.
        assertEquals(null, controller.get().supportFragmentManager.findFragmentById(R.id.xCameraContainer))
        // Delivers a denial straight to the activity's callback, as the system would, and the
        // activity then finishes.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
    }
}
