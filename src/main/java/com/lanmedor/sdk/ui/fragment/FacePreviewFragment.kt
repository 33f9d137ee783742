/*
 * Shows a photo taken by XCameraActivity or picked from the gallery, and runs face detection on a
 * copy of it on a background thread. Next is enabled only when exactly one confident face is
 * found. On Next, the photo is cropped around the face box, scaled to 512x512, saved and uploaded
 * through AvatarAssetManager. Results come back as AvatarAssetUploadEvent over EventBus, in two
 * rounds: a plain success starts the update call, and a success carrying the avatar closes the
 * activity with RESULT_OK. sourceBitmap must be set before detection and cropping read it, and
 * faceBounds comes from detection and is read by the crop.
 */
package com.lanmedor.sdk.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lanmedor.lanmedor.EventParamsBuilder
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.sdk.R
import com.lanmedor.sdk.common.AvatarManager
import com.lanmedor.sdk.common.FaceDetectorHelper
import com.lanmedor.sdk.common.ImageUtils
import com.lanmedor.sdk.common.Utility
import com.lanmedor.sdk.data.eventbus.AvatarAssetUploadEvent
import com.lanmedor.sdk.data.model.AvatarModel
import com.lanmedor.sdk.data.viewmodel.AvatarAssetManager
import com.lanmedor.sdk.databinding.FragmentFacePreviewBinding
import com.lanmedor.sdk.ui.activity.XCameraActivity
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.facedetector.FaceDetectorResult
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe


/**
 * The EventBus subscription lasts from onCreate to onDestroy, longer than the view, so upload
 * events can arrive while binding is null.
 */
class FacePreviewFragment : Fragment(), View.OnClickListener {

    private var binding: FragmentFacePreviewBinding? = null

    private var capturedImageUri: Uri? = null
    /**
     * Decides whether Retake is shown, what Try Again does, and whether an analytics event is sent
     * after upload.
     */
    private var fromGallery = false
    private var sourceBitmap: Bitmap? = null
    /**
     * Pixel box of the accepted face in sourceBitmap; Next is only enabled after this is set.
     */
    private var faceBounds: RectF? = null
    private var croppedImagePath: String = ""
    private var faceBitmap: Bitmap? = null
    /**
     * Created anew on each detectFaceInBackground call and shut down right after its single task
     * is queued.
     */
    private lateinit var backgroundExecutor: ScheduledExecutorService

    /**
     * Activity-scoped, so the detector threshold and delegate are shared with the host activity.
     */
    private val faceViewModel: FaceDetectionViewModel by activityViewModels()
    private var avatar: AvatarModel? = null

    private var activity: XCameraActivity? = null

    companion object {
        @JvmStatic fun newInstance(): FacePreviewFragment {
            val fragment = FacePreviewFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be XCameraActivity; any other activity makes this cast throw.
        activity = getActivity() as XCameraActivity?
        capturedImageUri = activity?.getCapturedImageUri()
        fromGallery = activity?.isFromGallery ?: false
        // Until the list callback runs, avatar stays null and an upload would send an empty avatar
        // id.
        if (AvatarManager.masterAvatarList.isNotEmpty()) {
            avatar = AvatarManager.masterAvatarList[0]
        } else {
            AvatarManager.callApiForAvatarList(requireActivity(), true ) {
                avatar = AvatarManager.masterAvatarList[0]
            }
        }
        arguments?.let {
        }
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFacePreviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // After this, every binding!! access throws, so view work must stay within the view's
        // lifetime.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(fromGallery)
            binding!!.btnRetake.visibility = View.GONE
        else
            binding!!.btnRetake.visibility = View.VISIBLE

        // Stays disabled until handleDetectionResult accepts a face.
        binding!!.btnNext.setEnableDisable(false)
        binding!!.llClose.setOnClickListener (this)
        binding!!.btnNext.setOnClickListener (this)
        binding!!.btnRetake.setOnClickListener (this)
        binding!!.btnTryAgain.setOnClickListener (this)
        binding!!.btnCancel.setOnClickListener (this)
        binding!!.btnUploadAnotherPhoto.setOnClickListener (this)

        // lifecycleScope launches on the main thread, so decoding runs there; the preview must be
        // built first because detection copies sourceBitmap.
        lifecycleScope.launch {
            generateBitmapAndLoadPreview()
            detectFaceInBackground()
        }
    }

    private fun generateBitmapAndLoadPreview() {

        // An in-memory bitmap from the activity wins; otherwise the URI is decoded, with
        // ImageDecoder on API 28 and up.
        sourceBitmap = if(activity?.getCapturedImageBitmap() != null) {
            activity?.getCapturedImageBitmap()
        } else {
            // On below line we are checking if
            // the device is higher or equals to api 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                // on below line we are checking if imageuri is null or not.
                val source: ImageDecoder.Source? = capturedImageUri?.let {
                    // A null URI gives a null bitmap, leaving the preview empty and skipping
                    // detection.
                    ImageDecoder.createSource(requireActivity().contentResolver, it)
                }

                // on below line we are checking if source is null or not.
                if (source != null) {

                    // on below line we are setting an image bitmap to our image bitmap.
                    ImageDecoder.decodeBitmap(source)
                } else {

                    // below line is setting null to our image bitmap.
                    null
                }
            } else {

                // this method is deprecated in api level 28
                MediaStore.Images.Media.getBitmap(
                    requireActivity().contentResolver,
                    capturedImageUri
                )
            }
        }
        //flip image
        if(activity?.isCapturedImageFromFrontLens == true) {
            // Detection and cropping both use this flipped bitmap, so the face box matches what
            // the preview shows.
            sourceBitmap = Utility.flipImage(sourceBitmap)
        }
        binding!!.ivPreviewImage.setImageBitmap(sourceBitmap)
    }

    private fun detectFaceInBackground() {
        backgroundExecutor = Executors.newSingleThreadScheduledExecutor()
        // The detector gets its own mutable ARGB_8888 copy, leaving sourceBitmap for preview and
        // crop.
        val copiedBitmap = sourceBitmap?.copy(Bitmap.Config.ARGB_8888, true)
        copiedBitmap?.let {
            backgroundExecutor.execute {
                // The result is taken from detectImage's return value, so the listener callbacks
                // do nothing here.
                val faceDetectorHelper = FaceDetectorHelper(
                    faceViewModel.currentThreshold,
                    faceViewModel.currentDelegate,
                    RunningMode.IMAGE,
                    requireContext(),
                    object : FaceDetectorHelper.DetectorListener {
                        override fun onError(error: String, errorCode: Int) {
                        }

                        override fun onResults(resultBundle: FaceDetectorHelper.ResultBundle) {
                        }
                    })
                faceDetectorHelper.detectImage(it)?.let { resultBundle ->
                    getActivity()?.runOnUiThread {
                        handleDetectionResult(resultBundle)
                    }
                } ?: Utility.showLog("FaceDetection", "Error running face detection.")
                faceDetectorHelper.clearFaceDetector()
            }
        }
        // The thread ends once the queued detection is done.
        backgroundExecutor.shutdown()
    }

    // Accepts the photo only when exactly one face is found with enough confidence
    private fun handleDetectionResult(resultBundle: FaceDetectorHelper.ResultBundle) {
        // binding!! throws if the view was destroyed before detection returned; this catch absorbs
        // that.
        try {
            if (resultBundle.results.isNotEmpty()) {
                val result: FaceDetectorResult = resultBundle.results[0]
                if (!result.detections().isNullOrEmpty() && result.detections().size == 1) {
                    // The score must be strictly above 0.7: 0.85 is accepted and 0.7 is rejected.
                    if (result.detections()[0].categories()[0].score() > 0.7) {
                        faceBounds = result.detections()[0].boundingBox()
                        binding!!.btnNext.setEnableDisable(true)
                    } else {
                        showFaceNotDetected()
                    }
                } else {
                    showFaceNotDetected()
                }
            } else {
                showFaceNotDetected()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun cropAndUploadFace() {

        // Cleared again in onAvatarAssetUploadEvent when the upload fails or finishes.
        activity?.setUploadInProgress(true)
        val left = faceBounds?.left ?: 0f
        val top = faceBounds?.top ?: 0f
        val right = faceBounds?.right ?: 0f
        val bottom = faceBounds?.bottom ?: 0f

        val faceHeight = faceBounds?.height() ?: 0f
        val faceWidth = faceBounds?.width() ?: 0f

        val imageHeight = sourceBitmap?.height?.toFloat() ?: 0f
        val imageWidth = sourceBitmap?.width?.toFloat() ?: 0f

        // A margin of 200dp in pixels is the largest padding allowed around the face.
        val pixels = Utility.dpToPx(200f, activity)

        // The horizontal margin is capped by the space left of and right of the box; abs keeps it
        // non-negative if the box runs past the edge.
        val offsetPadding = min(pixels, min(left, abs(imageWidth - right)))
        val yOffsetPadding = min(pixels, min(top, abs(imageHeight - bottom)))

        // One margin is used on every side, so the crop grows by 2*offset in both width and
        // height.
        val offset = min(offsetPadding, yOffsetPadding)
        // Only when the full 200dp margin fits on every side is the crop shifted up by half that
        // margin, or by the room left above the margin if that is less, so y never goes below 0.
        // Example: at 400px per 200dp, a box of 500,600 to 900,1000 in a 1400x2000 image
        // gives offset 400 and yOffset 200, so the crop is x=100, y=0, 1200x1200.
        val yOffset = if (offset == pixels) min(offset / 2, top - offset) else 0f
        // createBitmap throws when the rectangle leaves the bitmap; the whole source image is then
        // used instead.
        try {
            faceBitmap = sourceBitmap?.let {
                Bitmap.createBitmap(
                    it,
                    (left - offset).toInt(),
                    (top - (offset + yOffset)).toInt(),
                    (faceWidth + (2 * offset)).toInt(),
                    (faceHeight + (2 * offset)).toInt())
            }
        } catch (e: Exception) {
            faceBitmap = sourceBitmap
            e.printStackTrace()
        }

        // Scaled to 512x512 whatever the crop's aspect ratio, without filtering; a null crop gives
        // a null bitmap.
        val finalBitmap = faceBitmap?.let { fb -> Bitmap.createScaledBitmap(fb, 512, 512, false) }
        // The epoch-millisecond prefix keeps each saved file name distinct.
        croppedImagePath = ImageUtils.saveImage(finalBitmap, "${Date().time}_cropped_face_img", activity)

        // The uploading panel stays up until an upload event changes it.
        binding!!.clMain.visibility = View.GONE
        binding!!.rlUploading.visibility = View.VISIBLE
        val avatarId = avatar?.avatarId ?: ""
        AvatarAssetManager.uploadAvatarFace(activity, croppedImagePath, avatarId)

    }

    /**
     * Next and Retake stay hidden, so Try Again is the only way on.
     */
    private fun showFaceNotDetected() {
        binding!!.apply {
            btnNext.visibility = View.GONE
            btnRetake.visibility = View.GONE
            btnTryAgain.visibility = View.VISIBLE
            rlFaceNotDetected.visibility = View.VISIBLE
        }
    }

    /**
     * With the default thread mode, this runs on whichever thread posts the event.
     */
    @Subscribe
    fun onAvatarAssetUploadEvent(event: AvatarAssetUploadEvent) {
        // The event has three outcomes: failure, upload done without avatar, or avatar update
        // done.
        if(event.isFailed == true) { // Upload failed
            activity?.setUploadInProgress(false)
            // The event can arrive after the view is destroyed; then there is nothing to show.
            if(!TextUtils.isEmpty(event.reason)) {
                binding?.tvFailure?.text = event.reason
            } else {
                binding?.tvFailure?.text = resources.getString(R.string.generic_error_msg)
            }
            binding?.rlUploading?.visibility = View.GONE
            binding?.rlUploadFailure?.visibility = View.VISIBLE
            binding?.btnUploadAnotherPhoto?.setEnableDisable(true)
        } else {
            // The first success only links the new asset to the avatar; the replaced asset id is
            // passed along.
            if(event.getAvatarWithAsset() == null) { // Upload success - attach assetId with avatar
                val oldAssetId = avatar?.face?.assetId ?: ""
                AvatarAssetManager.callUpdateAPI(activity, event, oldAssetId)
            } else { // assetId updated success - final upload success
                activity?.setUploadInProgress(false)
                // Replaces the first master avatar; the fallback applies only if the getter
                // returns null on this second call.
                AvatarManager.masterAvatarList[0] = event.getAvatarWithAsset() ?: AvatarModel()
                // Only gallery uploads are logged as an analytics event.
                if(fromGallery) {
                    val params = EventParamsBuilder.buildParams(
                        "event_record_screen", "camera_preview",
                        "event_target_screen", "none")
                    GenuInApplication.getInstance().sendEventLogs("Face Uploaded From Gallery", params)
                }
                activity?.setResult(Activity.RESULT_OK)
                activity?.closeActivity()
            }
        }
    }

    override fun onClick(v: View?) {

        // Rapid repeat taps are ignored.
        if(Utility.isMultipleTimeClicked()) {
            return
        }
        if (v == binding!!.btnNext) {
            if (Utility.isNetworkAvailable(activity)) {
                cropAndUploadFace()
            } else {
                Utility.showToast(activity, resources.getString(R.string.no_internet_try_again))
            }
        } else if (v == binding!!.llClose) {
            activity?.backManage()
        } else if (v == binding!!.btnRetake) {
            activity?.backManage()
        } else if (v == binding!!.btnTryAgain || v == binding!!.btnUploadAnotherPhoto) {
            // Gallery picks return RESULT_OK with an isRetry extra to the activity's caller;
            // camera captures go back to the camera.
            if(fromGallery) {
                val intent = Intent()
                intent.putExtra("isRetry", true)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.closeActivity()
            } else {
                activity?.backManage()
            }
        } else if (v == binding!!.btnCancel) {
            // Closes without setting a result.
            activity?.closeActivity()
        }
    }


}
