package com.lanmedor.sdk.ui.fragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.impl.utils.Exif
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.lanmedor.sdk.R
import com.lanmedor.sdk.common.FaceDetectorHelper
import com.lanmedor.sdk.common.ImageUtils
import com.lanmedor.sdk.common.Utility
import com.lanmedor.sdk.databinding.FragmentCameraXBinding
import com.lanmedor.sdk.ui.activity.XCameraActivity
import com.lanmedor.sdk.ui.customview.FaceDetectionOverlayView
import com.google.common.util.concurrent.ListenableFuture
import com.google.mediapipe.tasks.vision.core.RunningMode
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CameraXFragment: Fragment(), FaceDetectorHelper.DetectorListener, FaceDetectionOverlayView.FaceInBoundsListener,
    View.OnClickListener {
    private val TAG = "FaceDetection"
    private val viewModel: FaceDetectionViewModel by activityViewModels()
    private var binding: FragmentCameraXBinding? = null
    private lateinit var backgroundExecutor: ExecutorService
    private lateinit var faceDetectorHelper: FaceDetectorHelper
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var useFrontLens: Boolean = true
    private var flashOn:Boolean = false
    private var activity: XCameraActivity? = null
    private var originalBrightness: Float = -1f
    private var lastCaptureTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast throws if the host is not an XCameraActivity.
        activity = getActivity() as XCameraActivity?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraXBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListener()
        initBackgroundExecutor()
        // The capture button starts disabled. It is enabled only when the overlay reports a face
        // in bounds.
        onInvalidFace()
        binding!!.overlay.setListener(this)
    }

    /**
     * Initializes the background executor and sets up the face detector helper.
     */
    private fun initBackgroundExecutor() {
        backgroundExecutor = Executors.newSingleThreadExecutor()
        // The helper is built on the same single thread the analyzer runs on. Detection, setup and
        // clearing are therefore serialized on one thread.
        backgroundExecutor.execute { initFaceDetectorHelper() }
    }

    /**
     * Initializes the face detector helper and starts the camera.
     */
    private fun initFaceDetectorHelper() {
        // Set up the face detection stuff
        faceDetectorHelper = FaceDetectorHelper(
            threshold = viewModel.currentThreshold,
            currentDelegate = viewModel.currentDelegate,
            runningMode = RunningMode.LIVE_STREAM,
            context = requireContext(),
            faceDetectorListener = this)

        // Wait for the views to be properly laid out
        binding!!.viewFinder.post {
            // Set up the camera and its use cases
            startCamera()
        }
    }

    /**
     * Sets up click listeners for the buttons.
     */
    private fun setOnClickListener() {
        binding!!.llSwitchCamera.setOnClickListener(this)
        binding!!.ivFlash.setOnClickListener(this)
        binding!!.ivClose.setOnClickListener(this)
        binding!!.cvCaptureButton.setOnClickListener { takePhotoOnClick(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotate the image analysis to the correct orientation
        imageAnalysis?.targetRotation =
            binding!!.viewFinder.display.rotation
    }

    /**
     * Initializes the camera and sets up the use cases.
     */
    private fun initCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            { setCameraProvider(cameraProviderFuture) }, ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * @param cameraProviderFuture future of ProcessCameraProvider
     */
    private fun setCameraProvider(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // The listener runs only after the future completes, so get() does not block here. It
        // throws if provider creation failed.
        cameraProvider = cameraProviderFuture.get()

        // Bind the camera use cases to the lens in useFrontLens, which a recreated view keeps from
        // the last switch.
        bindCameraUseCases(if (useFrontLens) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK)
    }

    /**
     * Unbinds the camera use cases and binds them again for the current lens.
     */
    fun rebindCameraUseCases() {
        // The lens to rebind is taken from useFrontLens, so this follows the last switch.
        unbindCameraUseCases()
        if (useFrontLens) {
            bindCameraUseCases(CameraSelector.LENS_FACING_FRONT)
        } else {
            bindCameraUseCases(CameraSelector.LENS_FACING_BACK)
        }
    }

    /**
     * Sets up and binds the camera use cases (preview, image analysis, and image capture) to the camera.
     */
    fun bindCameraUseCases(lensFacing: Int) {
        // CameraProvider
        val cameraProvider =
            cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        // CameraSelector for the requested lens
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Build and bind the camera use cases
        val resolutionSelector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)

        // Preview
        preview = Preview.Builder()
            .setResolutionSelector(resolutionSelector.build())
            .setTargetRotation(binding!!.viewFinder.display.rotation)
            .build()

        // Analysis. Using RGBA 8888 to match how our models work
        imageAnalysis = ImageAnalysis.Builder()
            .setResolutionSelector(resolutionSelector.build())
            .setTargetRotation(binding!!.viewFinder.display.rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .build()
            // The analyzer can then be assigned to the instance
            .also { it.setAnalyzer(backgroundExecutor, faceDetectorHelper::detectLivestreamFrame) }


        // Capture
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setResolutionSelector(resolutionSelector.build())
            .setTargetRotation(binding!!.viewFinder.display.rotation).build()

        // Must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()

        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider
                .bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imageCapture)

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(binding!!.viewFinder.surfaceProvider)

            // If the user had toggled the flash on, turn it on again.
            if(flashOn){
                turnOnFlash()
            }
        } catch (exc: Exception) {
            Utility.showLog(TAG,"Use case binding failed")
        }
    }

    /**
     * @param view capture button view
     *
     * Method called on click of capture button to take a photo
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun takePhotoOnClick(view: View){
        val currentTime = SystemClock.elapsedRealtime()
        // Taps within 3000 ms of the last accepted tap are dropped. The window starts at the tap,
        // not when the capture finishes. elapsedRealtime is monotonic, so wall-clock changes do
        // not affect it.
        if (currentTime - lastCaptureTime < 3000L) {
            return
        }
        lastCaptureTime = SystemClock.elapsedRealtime()
        // The callback runs on the main executor, so the views and the activity can be used
        // directly.
        imageCapture?.takePicture(ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    super.onCaptureSuccess(image)
                    // If flash is turned ON then, turn OFF flash.
                    if (flashOn) {
                        // The flash is only kept on for one capture. toggleFlash also resets
                        // flashOn and the icon.
                        toggleFlash()
                    }
                    // Convert ImageProxy to Bitmap and correct its orientation
                    var bitmap = image.toBitmap()

                    // Extract EXIF data for rotation
                    val exif = Exif.createFromImageProxy(image)
                    val rotation = exif.orientation
                    // The EXIF orientation is applied so the bitmap is stored upright.
                    bitmap = ImageUtils.rotateImageIfRequired(bitmap, rotation)
                    // The bitmap and lens flag are handed over before navigation, so the preview
                    // screen can read them.
                    activity?.setCapturedImageBitmap(bitmap)
                    activity?.setCapturedImageFromFrontLens(useFrontLens)
                    activity?.goToPreviewFragment()
                    // Closing the image releases its buffer so CameraX can deliver the next
                    // capture. It must come after toBitmap and the EXIF read.
                    image.close()
                }

                override fun onError(exception: ImageCaptureException) {
                    super.onError(exception)
                    //If flash is turned ON then, turn OFF flash.
                    if (flashOn) {
                        // A failed capture also turns the flash off, so the flash state matches
                        // the success path.
                        toggleFlash()
                    }
                    Utility.showLog(TAG, "Photo capture failed: ${exception.message}")
                }
            })
    }

    /**
     * Unbinds the camera use cases from the camera.
     */
    private fun unbindCameraUseCases() {
        activity?.runOnUiThread {
            run {
                unbindAllUseCases()
            }
        }
    }

    /**
     * Unbinds all camera use cases, including preview, image analysis, and image capture.
     */
    private fun unbindAllUseCases() {
        val cameraProvider =
            cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        cameraProvider.unbindAll()
    }

    override fun onResume() {
        super.onResume()
        // Start the FaceDetectorHelper again when users come back
        // to the foreground.
        if (::backgroundExecutor.isInitialized && ::faceDetectorHelper.isInitialized) {
            backgroundExecutor.execute { restoreFaceDetector() }
        }
    }

    override fun onPause() {
        super.onPause()
        if (::faceDetectorHelper.isInitialized) {
            // The settings are stored in the activity-scoped view model, so a recreated helper
            // starts with the same delegate and threshold.
            viewModel.setDelegate(faceDetectorHelper.currentDelegate)
            viewModel.setThreshold(faceDetectorHelper.threshold)

            // Close the FaceDetectorHelper and release resources
            backgroundExecutor.execute { releaseFaceDetector() }
        }
    }

    override fun onDestroyView() {
        // awaitTermination blocks the main thread until every queued detector task ends.
        // Long.MAX_VALUE sets no practical limit.
        binding = null
        super.onDestroyView()
        // Shut down our background executor
        if(::backgroundExecutor.isInitialized) {
            backgroundExecutor.shutdown()
            backgroundExecutor.awaitTermination(
                Long.MAX_VALUE, TimeUnit.NANOSECONDS
            )
        }

    }

    /**
     * Releases the face detector resources.
     */
    private fun releaseFaceDetector() {
        faceDetectorHelper.clearFaceDetector()
    }

    /**
     * Restores the face detector to its initialized state.
     */
    private fun restoreFaceDetector() {
        if (faceDetectorHelper.isClosed) {
            faceDetectorHelper.setupFaceDetector()
        }
    }

    /**
     * Update UI after face have been detected. Extracts original
     * image height/width to scale and place the bounding box properly.
     */
    override fun onResults(resultBundle: FaceDetectorHelper.ResultBundle) {
        // Detector callbacks arrive on the background thread, so UI work is moved to the main
        // thread.
        getActivity()?.runOnUiThread {
            showDetectionResults(resultBundle)
        }
    }

    /**
     * Called when the face detection encounters an error.
     * @param error The error message.
     * @param errorCode The error code.
     */
    override fun onError(error: String, errorCode: Int) {
        getActivity()?.runOnUiThread {
            showErrorLog(error)
        }
    }

    /**
     * @param resultBundle result bundle coming from MediaPipe Framework
     *
     * This function process the data from MediaPipe Framework and gives it to the overlay view to draw the face over the screen
     */
    private fun showDetectionResults(resultBundle: FaceDetectorHelper.ResultBundle) {
        // Results can arrive after onDestroyView has cleared binding. They are ignored in that
        // case.
        if(binding != null) {
            // Only the first result is drawn, so results must hold at least one entry.
            val result = resultBundle.results[0]
            // Pass necessary information to OverlayView for drawing on the canvas
            if (isAdded) {
                binding!!.overlay.setResults(
                    result,
                    resultBundle.inputImageHeight,
                    resultBundle.inputImageWidth
                )
            }
        }
    }

    /**
     * @param error The error message.
     */
    private fun showErrorLog(error: String) {
        Utility.showLog(TAG, error)
    }

    /**
     * Method called if face not found over the screen
     */
    override fun onInvalidFace() {
        binding!!.tvInfo.visibility = View.VISIBLE
        binding!!.cvCaptureButton.isEnabled = false
        binding!!.frmCameraCapture.backgroundTintList =
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.secondary300,
                    null
                )
            )
    }

    /**
     * Method called if face is found over the screen
     */
    override fun onValidFace() {
        binding!!.tvInfo.visibility = View.GONE
        binding!!.cvCaptureButton.isEnabled = true
        binding!!.frmCameraCapture.backgroundTintList =
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.colorWhite,
                    null
                )
            )
    }

    /**
     * Listener method for the close, switch camera and flash ON/OFF views.
     */
    override fun onClick(v: View?) {
        // Rapid repeat taps on close, switch or flash are ignored.
        if (Utility.isMultipleTimeClicked()) {
            return
        }
        if (v == binding!!.ivClose) {
            activity?.backManage()
        } else if (v == binding!!.llSwitchCamera) {
            // This runs before useFrontLens flips, so the old lens's flash is switched off: the
            // screen brightness for the front lens, the torch for the back one. onClick runs on
            // the main thread, so runOnUiThread runs it at once. flashOn stays set, so
            // bindCameraUseCases turns the flash on again for the new lens.
            turnOffFlash()
            if (useFrontLens) {
                useFrontLens = false
                bindCameraUseCases(CameraSelector.LENS_FACING_BACK)
            } else {
                useFrontLens = true
                bindCameraUseCases(CameraSelector.LENS_FACING_FRONT)
            }
            animateSwitchIcon()
        } else if (v == binding!!.ivFlash) {
            toggleFlash()
        }
    }

    /**
     *Animate the switch camera icon.
     */
    private fun animateSwitchIcon() {
        activity?.runOnUiThread {
            run {
                rotateSwitchIconView()
            }
        }
    }

    /**
     * Turn off the flash.
     */

    private fun turnOffFlash() {
        activity?.runOnUiThread {
            run {
                disableFlashLight()
            }
        }
    }

    /**
     * Enable the flash.
     */
    private fun turnOnFlash() {
        activity?.runOnUiThread {
            run {
                enableFlashLight()
            }
        }
    }

    /**
     * Method to start the camera and face detection.
     */
    private fun startCamera() {
        initCameraProvider()
    }

    private fun toggleFlash(){
        activity?.runOnUiThread {
            run {
                toggleFlashIcon()
            }
        }
    }
    /**
     * Method to Rotate the switch icon view while click to switch camera.
     */
    private fun rotateSwitchIconView() {
        // The icon spins 0 to 180 degrees around its centre. fillAfter keeps the end pose, and
        // each tap restarts the spin from 0.
        val rotateAnimation = RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.setDuration(200)
        rotateAnimation.setInterpolator(LinearInterpolator())
        rotateAnimation.fillAfter = true
        binding!!.imgSwitchCamera.startAnimation(rotateAnimation)

    }

    /**
     * Method to disable the flash light.
     */
    private fun disableFlashLight() {
        if (useFrontLens) {
            getActivity()?.window?.let { window ->
                window.attributes?.apply {
                    // originalBrightness starts at -1f. A negative screenBrightness hands control
                    // back to the system setting, so this also works if the flash was never
                    // enabled.
                    screenBrightness = originalBrightness
                    // The changed attributes only take effect when they are assigned back to the
                    // window.
                    window.attributes = this
                }
            }
            binding!!.viewFlash.visibility = View.GONE
        } else {
            camera?.cameraControl?.enableTorch(false)
        }
    }

    /**
     *Method to enable flash light
     */
    private fun enableFlashLight() {
        if (useFrontLens) {
            getActivity()?.window?.let { window ->
                window.attributes?.apply {
                    // Save the original brightness
                    originalBrightness = screenBrightness
                    // Set the screen brightness to full
                    screenBrightness = 1.0f
                    window.attributes = this
                }
            }
            binding!!.viewFlash.visibility = View.VISIBLE
        } else {
            camera?.cameraControl?.enableTorch(true)
        }
    }

    /**
     * Method to toggle the flash icon .
     */
    private fun toggleFlashIcon() {
        // flashOn is flipped before turnOnFlash or turnOffFlash runs, so later rebinds see the new
        // state.
        if (flashOn) {
            binding!!.ivFlash.setImageResource(R.drawable.ic_flashoff)
            flashOn = false
            turnOffFlash()

        } else {
            binding!!.ivFlash.setImageResource(R.drawable.ic_flash)
            flashOn = true
            turnOnFlash()
        }
    }
}
