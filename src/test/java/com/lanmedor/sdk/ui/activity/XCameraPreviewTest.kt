/*
 * Runs XCameraActivity under Robolectric on a generated gallery image and a local StubApiServer,
 * then checks what reaches the server and the screen. openWithSquares draws the image, saves it
 * and starts the activity with its Uri. It is also what sets the controller that tearDown
 * destroys, so each test calls it first. The stub FaceDetector reports one face per separate
 * square. clickNextWhenReady waits until Next is enabled and avatars are loaded, then presses
 * Next.
 */
package com.lanmedor.sdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.sdk.R
import com.lanmedor.sdk.common.AvatarManager
import com.lanmedor.sdk.startStubServer
import com.lanmedor.sdk.ui.customview.CustomTextView
import com.lanmedor.sdk.waitUntil
import com.lanmedor.stubs.StubApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The preview job from a gallery image: face check, upload, avatar update, failure. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // ImageDecoder only decodes in native graphics
class XCameraPreviewTest {
    /**
     * A new server for each test; tests read its uploads map, keyed by file name, and its avatars
     * array to see what the activity sent.
     */
    private lateinit var server: StubApiServer
    private lateinit var controller: ActivityController<XCameraActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        server = startStubServer()
        // AvatarManager's list outlives any one activity, so it is emptied here; otherwise the
        // isNotEmpty waits could pass on avatars left by an earlier test.
        AvatarManager.masterAvatarList.clear()
    }

    @After
    fun tearDown() {
        // controller is lateinit, so a test that never calls openWithSquares fails here; the
        // activity is destroyed before its server stops.
        controller.pause().stop().destroy()
        server.stop()
    }

    /** Opens the screen with a white PNG (200x200 by default) holding a filled square at each given x. */
    private fun openWithSquares(vararg xs: Int, width: Int = 200, height: Int = 200, top: Int = 60, size: Int = 60) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        // On white, this colour differs by 65, 135 and 165 in red, green and blue, all above the
        // stub detector's 48, so every square counts as foreground.
        val paint = Paint().apply { color = Color.rgb(190, 120, 90) }
        // Each square spans x0 to x0+size and top to top+size; squares that touch or overlap join
        // into one region, and so into one face.
        for (x0 in xs) Canvas(bitmap).drawRect(x0.toFloat(), top.toFloat(), (x0 + size).toFloat(), (top + size).toFloat(), paint)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "gallery.png")
        // PNG is lossless, so the detector sees the exact colours; the fixed name means each test
        // overwrites the previous file.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), XCameraActivity::class.java)
            .putExtra(XCameraActivity.EXTRA_IMAGE_URI, Uri.fromFile(file))
        controller = Robolectric.buildActivity(XCameraActivity::class.java, intent).setup()
    }

    private fun view(id: Int): View = activity.findViewById(id)

    private fun clickNextWhenReady() {
        waitUntil { view(R.id.btnNext).isEnabled && AvatarManager.masterAvatarList.isNotEmpty() }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view(R.id.btnNext).performClick()
    }

    @Test
    fun oneFaceIsUploadedAndSetOnTheAvatar() {
        // One square at x 70..130, y 60..120 in the 200x200 image, giving a single face.
        openWithSquares(70)
        clickNextWhenReady()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // single() also checks that exactly one file was uploaded.
        val fileName = server.uploads.keys.single()
        val face = server.avatars()[0].asJsonObject.getAsJsonObject("face")
        assertEquals(fileName, face.get("asset_id").asString)
        // The uploaded name must appear both in the server's avatar face and in the first avatar
        // AvatarManager holds.
        assertEquals(fileName, AvatarManager.masterAvatarList[0].face?.assetId)
    }

    @Test
    fun faceCloseToTheTopIsCroppedNotUploadedWhole() {
        // 200dp is 200px here: the face's 250px top has room for the margin but not for the whole upward shift.
        openWithSquares(600, width = 1400, height = 700, top = 250, size = 200)
        clickNextWhenReady()
        waitUntil { activity.isFinishing }
        val upload = ImageIO.read(server.uploads.values.single().inputStream())
        // The crop spans x 400..1000, so x 195 of the 512px upload is inside the face; in the whole image it is not.
        assertTrue(Color.blue(upload.getRGB(195, 256)) < 150)
    }

    @Test
    fun twoFacesAreRejected() {
        // Squares at x 10..70 and 130..190 leave a 60px white gap, so they stay two regions and
        // give two faces.
        openWithSquares(10, 130)
        waitUntil { view(R.id.rlFaceNotDetected).visibility == View.VISIBLE }
        assertFalse(view(R.id.btnNext).isEnabled)
        assertEquals(View.VISIBLE, view(R.id.btnTryAgain).visibility)
    }

    @Test
    fun uploadFailureIsShown() {
        openWithSquares(70)
        // Detection and the avatar list finish while the server is still up; only then is it
        // stopped.
        waitUntil { view(R.id.btnNext).isEnabled && AvatarManager.masterAvatarList.isNotEmpty() }
        server.stop()
        // Loopback port 1, where nothing normally listens, so later requests cannot connect.
        SDKSettings.baseUrl = "http://127.0.0.1:1/"
        clickNextWhenReady()
        waitUntil { view(R.id.rlUploadFailure).visibility == View.VISIBLE }
        assertTrue((view(R.id.tvFailure) as CustomTextView).text.isNotEmpty())
        assertTrue(view(R.id.btnUploadAnotherPhoto).isEnabled)
        // A failed upload leaves the activity open, unlike the success cases.
        assertFalse(activity.isFinishing)
    }
}
