/*
 * Drives a screen for editing a community's profile: picture, banner, name, description,
 * categories, social links, guidelines, welcome loop, moderators, privacy type and who may create
 * loops, plus deleting the community. onCreate reads a CommunityModel from the intent, optionally
 * refetches it from the "community" endpoint, binds it to the views, registers every result
 * launcher and routes all taps through onClick. Each editor screen reports back through its own
 * launcher, whose callback writes into communityModel and sets isDataChanged; leaving through back
 * returns the whole model as a RESULT_OK extra only when that flag is set. Images go from camera
 * or gallery into a local file, then through the system crop, then to ChangeDpManager for upload.
 * The upload's completion arrives as an EventBus CommunityDpUploadEvent, so the activity registers
 * on the bus in onCreate and unregisters in onDestroy.
 */
package com.lanmedor.sdk.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.view.updateLayoutParams
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.WindowFlagHelper
import com.lanmedor.sdk.R
import com.lanmedor.sdk.common.ImageUtils
import com.lanmedor.sdk.common.SharedPrefUtils
import com.lanmedor.sdk.common.Utility
import com.lanmedor.sdk.core.enums.CommunityMemberRole
import com.lanmedor.sdk.core.enums.CommunityType
import com.lanmedor.sdk.core.interfaces.CommunityTypeSelectListener
import com.lanmedor.sdk.core.interfaces.ModToolsPrivacyOptionListener
import com.lanmedor.sdk.core.interfaces.ResponseListener
import com.lanmedor.sdk.data.eventbus.CommunityDpUploadEvent
import com.lanmedor.sdk.data.eventbus.CommunityStepCompletion
import com.lanmedor.sdk.data.eventbus.WelcomeLoopIdUpdateEvent
import com.lanmedor.sdk.data.model.CommunityCategoryModel
import com.lanmedor.sdk.data.model.CommunityModel
import com.lanmedor.sdk.data.model.Data
import com.lanmedor.sdk.data.model.MembersModel
import com.lanmedor.sdk.data.model.ModToolsSettingsModel
import com.lanmedor.sdk.data.model.StepModel
import com.lanmedor.sdk.data.remote.webservices.BaseAPIService
import com.lanmedor.sdk.data.viewmodel.ChangeDpManager
import com.lanmedor.sdk.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.sdk.databinding.ActivityEditCommunityBinding
import com.lanmedor.sdk.ui.customview.CustomLinearLayout
import com.lanmedor.sdk.ui.customview.CustomTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A single onClick handles every tappable row, and it dispatches on the view id. communityModel is
 * the one shared state that the launchers, network callbacks and event handlers all read and
 * change.
 */
class EditCommunityActivity : AppCompatActivity(), View.OnClickListener {

    // Pre-registered ActivityResultLaunchers
    private var guidelinesActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * These fields stay null until onCreate calls registerEditLaunchers and
     * registerMediaLaunchers. That happens before any click listener is attached, so the ?.launch
     * calls in onClick find them set.
     */
    private var displayNameActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var descriptionActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var categoriesActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var linksActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The camera and gallery callbacks both end in cropPhoto. That method launches the crop
     * launcher, whose callback saves the image and starts the upload.
     */
    private var cameraActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var galleryActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var cropActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var moderatorsActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Points at the file most recently made by createImageFile. The gallery path copies the picked
     * image's bytes into it.
     */
    var file: File? = null
    /**
     * Holds the elapsedRealtime of the last tap that onClick accepted. Only accepted taps update
     * it, so the 500 ms window is always measured from the last accepted tap.
     */
    private var mLastClickTime: Long = 0
    /**
     * Absolute path of the latest image file, set by createImageFile. After cropping it is passed,
     * together with photoURI, to ImageUtils for decoding.
     */
    private var photoPath = ""
    /**
     * FileProvider content URI built with packageName as the authority. It is both the camera's
     * EXTRA_OUTPUT and the crop's input and output, so the crop overwrites the captured or copied
     * image in place.
     */
    private var photoURI: Uri? = null
    /**
     * Kept as a field so the remove-confirmation dialog can also dismiss the sheet that opened it.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    var communityModel: CommunityModel? = null
    /**
     * Comes from the "should_api_call" extra. When true, onCreate shows the passed fields at once
     * and then fetches the full model from the server.
     */
    private var shouldApiCall = false
    /**
     * Holds the community details request. Any earlier instance is cancelled before a new one is
     * created.
     */
    var communityDetailsService: BaseAPIService? = null
    /**
     * Every successful edit or server update sets this flag, and nothing clears it. manageBack,
     * ivBack and the moderator-leave path return the model to the caller only when it is true.
     */
    private var isDataChanged = false
    /**
     * Tells the shared pick, crop, upload and remove chain whether it is working on the banner
     * (true) or the picture (false). onClick sets it before the consent dialog, and the sheet,
     * cropPhoto, the crop callback and showRemoveDialog all read it later.
     */
    private var isBanner = false
    private lateinit var binding: ActivityEditCommunityBinding
    /**
     * Permissions passed to requestPermissions under request code 101, which
     * onRequestPermissionsResult matches.
     */
    private val permissionCamera = arrayOf(Manifest.permission.CAMERA)
    /**
     * Name of the latest image file, in the form user preference value, underscore,
     * yyyyMMdd_HHmmss timestamp, ".jpg". ImageUtils.saveImage reuses it when saving the cropped
     * bitmap.
     */
    var fileName = ""

    /** True when community has mod tools access (action_list non-empty and type not 0). */
    private fun hasModToolsAccess(): Boolean =
        communityModel?.type != 0 && !communityModel?.actionList.isNullOrEmpty()

    /**
     * Only runs when hasModToolsAccess allows it. It fills the community-type label and the two
     * who-can-create-loops labels from allSettingsList, using only the first entry of actionList.
     * It is called after the full bind and again after each successful PATCH.
     */
    fun bindModToolsUi() {
        if (hasModToolsAccess()) {
            ModToolsPrivacyManager.setCommunityTypeUI(allSettingsList, communityModel?.type, binding.tvCommunityType)
            ModToolsPrivacyManager.setModActionUI(allSettingsList, communityModel?.type, communityModel?.actionList?.get(0)?.actionId, communityModel?.actionList?.get(0)?.accessTypeId, binding.tvActionTitle, binding.tvOptionTitle)
        }
    }

    /**
     * Full bind of the model onto the screen; it does nothing while the model is null. An empty dp
     * falls back to initials drawn from the name and the two colour codes.
     */
    fun bindCommunityData() {
        if (communityModel == null) return
        if (!TextUtils.isEmpty(communityModel?.dp)) {
            binding.llDp.setDpWithImage(this, false, communityModel?.dp, communityModel?.dp, false)
        } else {
            binding.llDp.setDpWithInitials(this, communityModel?.name, communityModel?.colorCode, communityModel?.textColorCode)
        }
        binding.tvHandle.text = communityModel?.handle
        binding.tvDisplayName.text = communityModel?.name
        binding.tvDescription.text = communityModel?.description
        updateBrandUi()
        updateBannerUi()
        bindModToolsUi()
        updateSocialIcons()
        // The delete row shows only when loggedInUserRole equals the LEADER value; every other
        // role, or a null role, hides it.
        if (communityModel?.loggedInUserRole == CommunityMemberRole.LEADER.value) binding.llDeletCommunity.visibility =
            View.VISIBLE else binding.llDeletCommunity.visibility = View.GONE
    }

    /**
     * With a brand, the row shows its logo and name and becomes tappable through onClick; without
     * one it is removed from the layout.
     */
    fun updateBrandUi() {
        if (communityModel?.brand != null) {
            binding.llBrand.visibility = View.VISIBLE
            Utility.displayBrandImage(this, communityModel?.brand?.logo, binding.ivBrandLogo)
            binding.tvBrandName.text = communityModel?.brand?.name
        } else {
            binding.llBrand.visibility = View.GONE
        }
    }

    /**
     * The banner image is drawn even when the banner is empty, and then either the upload prompt
     * or the edit card is shown. The hidden one is set INVISIBLE rather than GONE, so it keeps its
     * measured height, which adjustBannerLayout reads.
     */
    fun updateBannerUi() {
        Utility.displayBannerImage(this, communityModel?.banner, binding.ivBanner)
        if (TextUtils.isEmpty(communityModel?.banner)) {
            binding.llUploadBanner.visibility = View.VISIBLE
            binding.cardEditBanner.visibility = View.INVISIBLE
        } else {
            binding.llUploadBanner.visibility = View.INVISIBLE
            binding.cardEditBanner.visibility = View.VISIBLE
        }
    }

    /**
     * post defers the call until after the first layout pass, so ivBanner.height is no longer zero
     * when the margins are worked out.
     */
    fun setupBannerLayout() {
        binding.ivBanner.post { adjustBannerLayout(binding) }
    }

    /**
     * Registers the five editor launchers. Each callback ignores results other than RESULT_OK,
     * sets isDataChanged before it reads anything, and catches all exceptions. A malformed result
     * therefore still marks the model as changed while leaving the field as it was.
     */
    fun registerEditLaunchers() {
        guidelinesActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                try {
                    isDataChanged = true
                    val data = result.data
                    if (data != null) {
                        // On API 33 and above the typed getSerializable overload is used; below
                        // that, the untyped call is followed by a safe cast, so a wrong type
                        // yields null.
                        val suggestionList: Data? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.extras?.getSerializable("suggestionListKey", Data::class.java) else data.extras?.getSerializable("suggestionListKey") as? Data
                        // When no Data comes back, the existing guidelines list is cleared. A null
                        // list is left null.
                        if (suggestionList != null) communityModel?.guideLines = suggestionList.guidelines else communityModel?.guideLines?.clear()
                        // Notify that setup step 4 is completed
                        EventBus.getDefault().post(CommunityStepCompletion(4))
                        // Also mark it complete in the local model
                        val steps = communityModel?.communitySetupModel?.steps
                        // The step is added only when no step with id 4 exists yet, whatever its
                        // isCompleted value. The timestamp is in epoch seconds, truncated to Int.
                        val isAlreadyComplete = steps?.any { it.id == 4 } == true
                        if (!isAlreadyComplete) {
                            val completeFlag = StepModel().apply {
                                id = 4
                                isCompleted = true
                                timestamp = (System.currentTimeMillis() / 1000).toInt()
                            }
                            // If the setup model or its steps list is null, the safe calls skip
                            // the add.
                            communityModel?.communitySetupModel?.steps?.add(completeFlag)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        displayNameActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                try {
                    isDataChanged = true
                    // A missing "community_name" extra makes !! throw. The catch below absorbs it,
                    // leaving the name unchanged but isDataChanged true.
                    communityModel?.name = result.data?.getStringExtra("community_name")!!
                    binding.tvDisplayName.text = communityModel?.name
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        descriptionActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                try {
                    isDataChanged = true
                    // Follows the same pattern as the display name: a missing
                    // "community_description" extra throws and is caught, so the old text stays.
                    communityModel?.description = result.data?.getStringExtra("community_description")!!
                    binding.tvDescription.text = communityModel?.description
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        categoriesActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                try {
                    isDataChanged = true
                    if (communityModel != null) {
                        // Uses the typed extra on API 33 and above and the untyped one below. If
                        // the extra is missing, casting null to a non-null ArrayList throws, and
                        // the catch leaves the previous categories in place.
                        communityModel?.categories = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) result.data?.getSerializableExtra("selected_categories", ArrayList::class.java) as ArrayList<CommunityCategoryModel> else result.data?.getSerializableExtra("selected_categories") as ArrayList<CommunityCategoryModel>
                    }
                    // Rebuilds the comma-separated label from the list that came back.
                    showCategories(communityModel?.categories as ArrayList<CommunityCategoryModel>)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        linksActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                try {
                    isDataChanged = true
                    // A missing extra becomes an empty string, so updateSocialIcons hides that
                    // network's icon.
                    communityModel?.linkedinId = result.data?.getStringExtra("linkedin_username") ?: ""
                    communityModel?.twitterId = result.data?.getStringExtra("twitter_username") ?: ""
                    communityModel?.instaId = result.data?.getStringExtra("instagram_username") ?: ""
                    communityModel?.redditId = result.data?.getStringExtra("reddit_username") ?: ""
                    communityModel?.discordId = result.data?.getStringExtra("discord_username") ?: ""
                    communityModel?.socialWebURL = result.data?.getStringExtra("custom_url") ?: ""
                    updateSocialIcons()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        moderatorsActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                try {
                    isDataChanged = true
                    // The value is a nullable Boolean because result.data may be null, hence the
                    // comparison with == true below.
                    val isLeaveAsModerator = result.data?.getBooleanExtra("isLeaveAsModerator", false)
                    // The whole moderator list is replaced with the one returned by
                    // ModeratorsActivity.
                    if (communityModel != null) communityModel?.moderatorList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) result.data?.getSerializableExtra("moderators_list", ArrayList::class.java) as ArrayList<MembersModel> else result.data?.getSerializableExtra("moderators_list") as ArrayList<MembersModel>)
                    // When the user stepped down as moderator, both role fields drop to MEMBER and
                    // the screen closes at once. isDataChanged was set above, so the updated model
                    // is always returned on this path.
                    if (isLeaveAsModerator == true) {
                        communityModel?.loggedInUserRole = CommunityMemberRole.MEMBER.value
                        communityModel?.role = CommunityMemberRole.MEMBER.value
                        if (isDataChanged) {
                            val intent = Intent()
                            intent.putExtra("community_model", communityModel)
                            setResult(RESULT_OK, intent)
                        }
                        finish()
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun registerMediaLaunchers() {
        // The camera writes straight into photoURI through EXTRA_OUTPUT, so the result carries no
        // data to read, and a success goes directly to cropping.
        cameraActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                cropPhoto()
            }
        }
        galleryActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val selectedImageUri = result.data!!.data
                var inputStream: InputStream? = null
                try {
                    // If the content URI cannot be opened, the exception is logged and inputStream
                    // stays null, which skips copying and cropping.
                    inputStream = contentResolver?.openInputStream(selectedImageUri!!)
                } catch (fileNotFoundException: FileNotFoundException) {
                    Utility.showLogException(fileNotFoundException)
                }
                if (inputStream != null) {
                    // The picked image is copied into a new app-owned file so the crop can be
                    // handed a FileProvider URI it is allowed to write to.
                    file = createImageFile()
                    photoURI = FileProvider.getUriForFile(this, packageName, file!!)
                    var fos: FileOutputStream? = null
                    try {
                        fos = FileOutputStream(file!!)
                        val buf = ByteArray(1024)
                        var len: Int
                        // Copies in 1024-byte chunks until read returns -1. For example, a
                        // 2500-byte image takes writes of 1024, 1024 and 452 bytes.
                        while (inputStream.read(buf).also { len = it } > 0) {
                            fos.write(buf, 0, len)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            fos?.close()
                            inputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // From this point the gallery path joins the camera path.
                    cropPhoto()
                }
            }
        }
        cropActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                try {
                    // The crop wrote its output back to photoURI. The bitmap is decoded from
                    // there, with sampling and rotation handled by ImageUtils.
                    val photoBitmap = ImageUtils.handleSamplingAndRotationBitmap(this, photoURI, photoPath)
                    if (photoBitmap != null) {
                        // In both branches the cropped bitmap is saved under fileName, shown at
                        // once, its upload is started and a progress dialog is opened. The dialog
                        // is dismissed in onDpUploadComplete. communityModel only takes the new
                        // path once the server update succeeds.
                        if (isBanner) {
                            val thumbImage = ImageUtils.saveImage(photoBitmap, fileName, this)
                            bannerImageToSet = thumbImage
                            Utility.displayBannerImage(this, bannerImageToSet, binding.ivBanner)
                            binding.llUploadBanner.visibility = View.INVISIBLE
                            binding.cardEditBanner.visibility = View.VISIBLE
                            // The last argument marks this as a banner upload; it comes back as
                            // isBanner on the CommunityDpUploadEvent.
                            ChangeDpManager.getInstance().uploadCommunityDp(this, bannerImageToSet, true)
                            BaseAPIService.showProgressDialog(this)
                        } else {
                            val thumbImage = ImageUtils.saveImage(photoBitmap, fileName, this)
                            imageToSet = thumbImage
                            binding.llDp.setDpWithImage(this, false, imageToSet, imageToSet, false)
                            ChangeDpManager.getInstance().uploadCommunityDp(this, imageToSet, false)
                            BaseAPIService.showProgressDialog(this)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs in this order: inflate, schedule the banner layout, register on EventBus, load
     * settings, read the extras, register the launchers, attach the listeners, and install the
     * back callback. The Activity Result API needs the launchers registered during creation,
     * before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityEditCommunityBinding.inflate(layoutInflater)
        this.setContentView(binding.root)
        setupBannerLayout()
        // The activity is registered before any upload can start, so the upload's completion event
        // is received. onDestroy undoes this.
        EventBus.getDefault().register(this)
        // allSettingsList is the list that the mod-tools labels and bottom sheets read from.
        allSettingsList = ModToolsPrivacyManager.settings
        // Without extras nothing is bound, and communityId stays empty.
        if (intent.extras != null) {
            shouldApiCall = intent.getBooleanExtra("should_api_call", false)
            communityModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("community_model", CommunityModel::class.java) else intent.getSerializableExtra("community_model") as CommunityModel?
            communityId = communityModel?.communityId ?: ""
            // With a refetch, only the header fields are bound first. The description, social
            // icons, mod tools and delete row wait for bindCommunityData to run when the request
            // succeeds.
            if (shouldApiCall) {
                if (communityModel != null) {
                    if (!TextUtils.isEmpty(communityModel?.dp)) {
                        binding.llDp.setDpWithImage(this, false, communityModel?.dp, communityModel?.dp, false)
                    } else {
                        binding.llDp.setDpWithInitials(this, communityModel?.name, communityModel?.colorCode, communityModel?.textColorCode)
                    }
                    binding.tvHandle.text = communityModel?.handle
                    binding.tvDisplayName.text = communityModel?.name
                    updateBrandUi()
                    updateBannerUi()
                }
                try {
                    if (communityDetailsService != null) communityDetailsService!!.cancelCall()
                    val params = HashMap<String, Any>()
                    // The id is sent as a parameter of a "GET_DATA" request to the "community"
                    // endpoint.
                    params["community_id"] = communityModel?.communityId!!
                    communityDetailsService = BaseAPIService(this, "community", true, params, object : ResponseListener {
                        override fun onSuccess(response: String) {
                            try {
                                // The response's "data" object is parsed into a new
                                // CommunityModel, which replaces the model from the intent
                                // entirely before the full bind.
                                val dataJson = JSONObject(response).getJSONObject("data")
                                communityModel = Gson().fromJson(dataJson.toString(), CommunityModel::class.java)
                                bindCommunityData()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // On failure nothing changes, and the screen keeps the partial bind from
                        // the intent.
                        override fun onFailure(error: String) {
                        }
                    }, "GET_DATA", true)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                bindCommunityData()
            }
        }
        // The launchers are registered before the click listeners below, so every launcher is set
        // by the time a tap can reach onClick.
        registerEditLaunchers()
        registerMediaLaunchers()
        binding.tvDeleteCommunity.setOnClickListener(this)
        binding.llDisplayName.setOnClickListener(this)
        binding.llDescription.setOnClickListener(this)
        binding.llCategories.setOnClickListener(this)
        binding.llLinks.setOnClickListener(this)
        binding.llDp.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.llCommunityGuideLine.setOnClickListener(this)
        binding.llWelcomeLoop.setOnClickListener(this)
        binding.llCommunityType.setOnClickListener(this)
        binding.llModerators.setOnClickListener(this)
        binding.llWhoCanCreateLoops.setOnClickListener(this)
        binding.llUploadBanner.setOnClickListener(this)
        binding.cardEditBanner.setOnClickListener(this)
        binding.ivBanner.setOnClickListener(this)
        binding.llBrand.setOnClickListener(this)
        // System back runs the same logic as the on-screen back arrow.
        onBackPressedDispatcher.addCallback(this) {
            manageBack()
        }
    }

    /**
     * Returns the model under "community_model" only when something changed. Otherwise no result
     * is set and the caller receives the activity's default cancelled result.
     */
    private fun manageBack() {
        if (isDataChanged) {
            val intent = Intent()
            intent.putExtra("community_model", communityModel)
            setResult(RESULT_OK, intent)
        }
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Debounce: with the last accepted tap at 10,000 ms, a tap at 10,300 ms (300 ms later) is
     * ignored, and one at 10,600 ms (600 ms later) is handled.
     */
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500L) return
        mLastClickTime = SystemClock.elapsedRealtime()
        when (v.id) {
            // Opens the brand's profile and logs the click, and only when a brand exists.
            R.id.llBrand -> {
                if (communityModel?.brand != null) {
                    Utility.sendBrandCapsuleClickLogs("community_edit")
                    Utility.openProfile(this, communityModel?.brand)
                }
            }

            R.id.tvDeleteCommunity -> {
                showDeleteDialog()
            }

            // Each editor screen receives the community id and the current value. Its answer comes
            // back through the matching launcher registered in registerEditLaunchers.
            R.id.llDisplayName -> {
                val displayNameIntent = Intent(this, EditCommunityDisplayNameActivity::class.java)
                displayNameIntent.putExtra("community_id", communityModel?.communityId)
                displayNameIntent.putExtra("community_name", communityModel?.name)
                displayNameActivityResultLauncher?.launch(displayNameIntent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            R.id.llDescription -> {
                val descriptionIntent = Intent(this, EditCommunityDescriptionActivity::class.java)
                descriptionIntent.putExtra("community_id", communityModel?.communityId)
                descriptionIntent.putExtra("community_description", communityModel?.description)
                descriptionActivityResultLauncher?.launch(descriptionIntent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            R.id.llCategories -> {
                val categoriesIntent = Intent(this, AddEditCommunityCategoriesActivity::class.java)
                categoriesIntent.putExtra("is_edit_mode", true)
                categoriesIntent.putExtra("community_id", communityModel?.communityId)
                // An empty ArrayList is sent instead of null, so the categories screen always gets
                // a list under "selected_categories".
                if (!communityModel?.categories.isNullOrEmpty()) {
                    categoriesIntent.putExtra("selected_categories", communityModel?.categories as ArrayList<CommunityCategoryModel>)
                } else {
                    categoriesIntent.putExtra("selected_categories", ArrayList<CommunityCategoryModel>())
                }
                categoriesActivityResultLauncher?.launch(categoriesIntent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            R.id.llLinks -> {
                val linksIntent = Intent(this, EditCommunityLinksActivity::class.java)
                linksIntent.putExtra("community_id", communityModel?.communityId)
                linksIntent.putExtra("linkedin_username", communityModel?.linkedinId)
                linksIntent.putExtra("twitter_username", communityModel?.twitterId)
                linksIntent.putExtra("instagram_username", communityModel?.instaId)
                linksIntent.putExtra("reddit_username", communityModel?.redditId)
                linksIntent.putExtra("discord_username", communityModel?.discordId)
                linksIntent.putExtra("custom_url", communityModel?.socialWebURL)
                linksActivityResultLauncher?.launch(linksIntent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            // isBanner is set before the consent dialog because the sheet, crop and upload steps
            // that follow all read it.
            R.id.llDp -> {
                isBanner = false
                Utility.showUploadConsentDialog(this, resources.getString(R.string.consent_upload_community_dp)) { showImageSourceSheet() }
            }

            // The banner image, the upload prompt and the edit card all start the same banner
            // flow.
            R.id.ivBanner, R.id.llUploadBanner, R.id.cardEditBanner -> {
                isBanner = true
                Utility.showUploadConsentDialog(this, resources.getString(R.string.consent_upload_community_banner)) { showImageSourceSheet() }
            }

            // Behaves the same as manageBack.
            R.id.ivBack -> {
                if (isDataChanged) {
                    val intent = Intent()
                    intent.putExtra("community_model", communityModel)
                    setResult(RESULT_OK, intent)
                }
                finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }

            R.id.llCommunityGuideLine -> {
                val guidelinesIntent = Intent(this, GuidelinesActivity::class.java)
                guidelinesIntent.putExtra("communityId", communityModel?.communityId)
                guidelinesIntent.putExtra("communityHandle", communityModel?.handle)
                // The guidelines are wrapped in Data, and a null list is replaced by an empty one.
                // The edited list returns under "suggestionListKey".
                guidelinesIntent.putExtra("communityGuidelines", Data(communityModel?.guideLines ?: ArrayList()))
                guidelinesActivityResultLauncher?.launch(guidelinesIntent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                // An analytics event is logged after the guidelines screen is launched.
                val eventMap = HashMap<String, Any>()
                eventMap["event_record_screen"] = "community_edit"
                eventMap["event_target_screen"] = "community_guidelines"
                eventMap["content_id"] = communityModel?.communityId ?: ""
                eventMap["content_category"] = Utility.getContentType("community")
                GenuInApplication.getInstance().sendEventLogs("Community Guidelines Clicked", eventMap)
            }

            // Opened with plain startActivity, so no result returns here. A changed welcome loop
            // id reaches this screen through WelcomeLoopIdUpdateEvent instead. "chat_id" is sent
            // only when an id already exists.
            R.id.llWelcomeLoop -> {
                val welcomeLoopIntent = Intent(this, LoopDetailsActivity::class.java)
                welcomeLoopIntent.putExtra("community_model", communityModel)
                welcomeLoopIntent.putExtra("is_welcome_loop", true)
                if (!TextUtils.isEmpty(communityModel?.welcomeLoopId)) welcomeLoopIntent.putExtra("chat_id", communityModel?.welcomeLoopId)
                startActivity(welcomeLoopIntent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            R.id.llCommunityType -> {
                // Does nothing without mod tools access. The sheet reports the chosen type id
                // through the listener.
                if (hasModToolsAccess()) ModToolsPrivacyManager.openBottomSheetForCommunityType(this, allSettingsList, communityModel?.type!!, object : CommunityTypeSelectListener {
                    override fun onCommunityTypeSelected(selectedTypeId: Int) {
                        // Picking the current type does nothing. Only the PUBLIC and PRIVATE
                        // values lead to a confirmation and then a PATCH; any other id is ignored.
                        if (communityModel == null || communityModel!!.type != selectedTypeId) {
                            if (selectedTypeId == CommunityType.PUBLIC_COMMUNITY.value) {
                                confirmPublicPrivateDialog(this@EditCommunityActivity, resources.getString(R.string.switch_community_to_public), resources.getString(R.string.all_users_automatically_be_added), resources.getString(R.string.switch_to_public)) { switchCommunityType(selectedTypeId) }
                            } else if (selectedTypeId == CommunityType.PRIVATE_COMMUNITY.value) {
                                confirmPublicPrivateDialog(this@EditCommunityActivity, resources.getString(R.string.switch_community_to_private), resources.getString(R.string.you_can_control_community), resources.getString(R.string.switch_to_private_)) { switchCommunityType(selectedTypeId) }
                            }
                        }
                    }
                })
            }

            R.id.llWhoCanCreateLoops -> {
                // The sheet opens preselected with the first action's current ids.
                if (hasModToolsAccess()) ModToolsPrivacyManager.openBottomSheetForPrivacyOptions(this, allSettingsList, communityModel?.type!!, communityModel?.actionList?.get(0)?.actionId!!, communityModel?.actionList?.get(0)?.accessTypeId!!, object : ModToolsPrivacyOptionListener {
                    override fun onOptionSelected(actionId: Int, accessTypeId: Int) {
                        // There is no confirmation step here; the selection goes straight to the
                        // PATCH request.
                        switchWhoCanCreateLoops(actionId, accessTypeId)
                    }
                })
            }

            // Launched through its launcher, because the result can replace the moderator list or
            // close this screen.
            R.id.llModerators -> {
                val moderatorsIntent = Intent(this, ModeratorsActivity::class.java)
                moderatorsIntent.putExtra("community_model", communityModel)
                moderatorsActivityResultLauncher?.launch(moderatorsIntent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    /**
     * Set from the model in onCreate and used as "community_id" in both PATCH bodies.
     */
    private var communityId = ""
    /**
     * Replaced in onCreate by ModToolsPrivacyManager.settings.
     */
    var allSettingsList = ArrayList<ModToolsSettingsModel>()

    /**
     * Unregisters from EventBus to balance onCreate, and clears the "community_categories"
     * preference to an empty string.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        SharedPrefUtils.setStringPreference(this, "community_categories", "")
        super.onDestroy()
    }

    /**
     * Sends a PATCH with body {"community_id", "type"}. The local type and labels change only on
     * success; a failure leaves both as they were.
     */
    private fun switchCommunityType(type: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("community_id", communityId)
        jsonObject.put("type", type)
        BaseAPIService(this, "community", Utility.getRequestBody(jsonObject.toString()), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                isDataChanged = true
                communityModel?.type = type
                bindModToolsUi()
            }

            override fun onFailure(error: String) {
            }
        }, "PATCH", true)
    }

    /**
     * Sends a body of the form {"community_id": id, "actions": [{"action_id": a, "access_type_id":
     * b}]}. On success only the first entry of actionList is updated locally.
     */
    private fun switchWhoCanCreateLoops(actionId: Int, accessTypeId: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("community_id", communityId)
        val actionArray = JSONArray()
        val actionObj = JSONObject()
        actionObj.put("action_id", actionId)
        actionObj.put("access_type_id", accessTypeId)
        actionArray.put(actionObj)
        jsonObject.put("actions", actionArray)
        BaseAPIService(this, "community", Utility.getRequestBody(jsonObject.toString()), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                isDataChanged = true
                communityModel?.actionList?.get(0)?.let {
                    it.actionId = actionId
                    it.accessTypeId = accessTypeId
                }
                bindModToolsUi()
            }

            override fun onFailure(error: String) {
            }
        }, "PATCH", true)
    }

    /**
     * Called from onDpUploadComplete only after a banner upload has been recorded on the server.
     */
    private fun sendBannerAdded() {
        val eventMap = HashMap<String, Any>()
        eventMap["event_record_screen"] = "community_edit"
        eventMap["event_target_screen"] = "none"
        GenuInApplication.getInstance().sendEventLogs("Community Banner Added", eventMap)
    }

    /**
     * Called only from the delete request's onSuccess, so it logs a completed deletion rather than
     * a tap.
     */
    private fun sendDeleteCommunityClickEvent() {
        val eventMap = HashMap<String, Any>()
        eventMap["event_record_screen"] = "community_edit"
        eventMap["event_target_screen"] = "none"
        eventMap["content_id"] = communityModel?.communityId ?: ""
        eventMap["content_category"] = Utility.getContentType("community")
        GenuInApplication.getInstance().sendEventLogs("Community Deleted", eventMap)
    }

    /**
     * Called only after the server confirms that the banner was removed.
     */
    private fun sendRemoveBannerLogs() {
        val eventMap = HashMap<String, Any>()
        eventMap["event_record_screen"] = "community_edit"
        eventMap["event_target_screen"] = "none"
        GenuInApplication.getInstance().sendEventLogs("Community Banner Removed", eventMap)
    }

    /**
     * Shows a title, a message and a custom Yes label. The Yes button dismisses the dialog and
     * then runs onYes; Cancel just dismisses it.
     */
    private fun confirmPublicPrivateDialog(context: Context, title: String, message: String, yesText: String, onYes: () -> Unit) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.common_simple_dialog_new)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        val tvTitle = dialog.findViewById<CustomTextView>(R.id.dialog_title)
        val tvMessage = dialog.findViewById<CustomTextView>(R.id.dialog_message)
        val tvCancel = dialog.findViewById<CustomTextView>(R.id.dialog_btn_cancel)
        val tvYes = dialog.findViewById<CustomTextView>(R.id.dialog_btn_yes)
        tvTitle.text = title
        tvMessage.text = message
        tvYes.text = yesText
        tvCancel.text = context.resources.getString(R.string.cancel)
        tvCancel.setOnClickListener { dialog.dismiss() }
        tvYes.setOnClickListener {
            dialog.dismiss()
            onYes.invoke()
        }
    }

    /**
     * Yes sends a DELETE to "community" with community_id as a query parameter. On success it logs
     * the event and finishes without setting a result, so the caller gets the default cancelled
     * result. On failure the screen stays open.
     */
    private fun showDeleteDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.common_simple_dialog_new)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        val tvTitle = dialog.findViewById<CustomTextView>(R.id.dialog_title)
        val tvMessage = dialog.findViewById<CustomTextView>(R.id.dialog_message)
        val tvCancel = dialog.findViewById<CustomTextView>(R.id.dialog_btn_cancel)
        val tvYes = dialog.findViewById<CustomTextView>(R.id.dialog_btn_yes)
        tvTitle.text = resources.getString(R.string.delete_community_confirm)
        tvMessage.text = resources.getString(R.string.delete_community_message)
        tvYes.text = resources.getString(R.string.delete)
        tvCancel.text = resources.getString(R.string.cancel)
        tvCancel.setOnClickListener { dialog.dismiss() }
        tvYes.setOnClickListener {
            dialog.dismiss()
            try {
                val queryParams = HashMap<String, Any>()
                queryParams["community_id"] = communityModel?.communityId!!
                BaseAPIService(this@EditCommunityActivity, "community", true, queryParams, object : ResponseListener {
                    override fun onSuccess(response: String) {
                        sendDeleteCommunityClickEvent()
                        finish()
                    }

                    override fun onFailure(error: String) {
                    }
                }, "DELETE_WITH_QUERY", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles the second step of an image change. After the file upload succeeds,
     * callUpdateCommunityDpApi records event.dpFileName against the community. The progress dialog
     * opened after cropping is dismissed on every path.
     */
    @Subscribe
    fun onDpUploadComplete(event: CommunityDpUploadEvent) {
        if (event.isUploadSuccess) {
            ChangeDpManager.getInstance().callUpdateCommunityDpApi(this, communityModel?.communityId, event.dpFileName, event.isBanner, object : ResponseListener {
                override fun onSuccess(response: String) {
                    BaseAPIService.dismissProgressDialog()
                    isDataChanged = true
                    // The model takes the new image, so the result and the remove option see it.
                    if (event.isBanner) communityModel?.banner = bannerImageToSet else communityModel?.dp = imageToSet
                    // Only a banner addition is logged; a picture change sends no event.
                    if (event.isBanner) {
                        sendBannerAdded()
                    }
                }

                override fun onFailure(error: String) {
                    BaseAPIService.dismissProgressDialog()
                }
            })
        } else {
            BaseAPIService.dismissProgressDialog()
        }
    }

    /**
     * The new id is applied only when the event's community id matches this community. A null id
     * is stored as an empty string.
     */
    @Subscribe
    fun onWelcomeLoopIdUpdateEvent(welcomeLoopIdUpdateEvent: WelcomeLoopIdUpdateEvent) {
        if (communityModel != null && communityModel?.communityId == welcomeLoopIdUpdateEvent.communityId) {
            communityModel?.welcomeLoopId = welcomeLoopIdUpdateEvent.welcomeLoopId ?: ""
        }
    }

    /**
     * Each icon is visible exactly when its matching id or URL is non-empty. A null model changes
     * nothing.
     */
    private fun updateSocialIcons() {
        if (communityModel == null) return
        if (!TextUtils.isEmpty(communityModel!!.redditId)) binding.ivReddit.visibility = View.VISIBLE else binding.ivReddit.visibility = View.GONE
        if (!TextUtils.isEmpty(communityModel!!.discordId)) binding.ivDiscord.visibility = View.VISIBLE else binding.ivDiscord.visibility = View.GONE
        if (!TextUtils.isEmpty(communityModel!!.linkedinId)) binding.ivLinkedIn.visibility = View.VISIBLE else binding.ivLinkedIn.visibility = View.GONE
        if (!TextUtils.isEmpty(communityModel!!.twitterId)) binding.ivTwitter.visibility = View.VISIBLE else binding.ivTwitter.visibility = View.GONE
        if (!TextUtils.isEmpty(communityModel!!.instaId)) binding.ivInstagram.visibility = View.VISIBLE else binding.ivInstagram.visibility = View.GONE
        if (!TextUtils.isEmpty(communityModel!!.socialWebURL)) binding.ivCustomUrl.visibility = View.VISIBLE else binding.ivCustomUrl.visibility = View.GONE
    }

    /**
     * Offers capture, gallery, remove or cancel for whichever target isBanner selects. The chosen
     * action runs, and the sheet is dismissed in every case.
     */
    private fun showImageSourceSheet() {
        val sheetView = layoutInflater.inflate(R.layout.alert_profile_image_selection, null)
        val txtViewSelect = sheetView.findViewById<CustomTextView>(R.id.txtSelect)
        val txtCancel = sheetView.findViewById<CustomTextView>(R.id.txtCancel)
        val txtCapture = sheetView.findViewById<CustomTextView>(R.id.txtCapture)
        val llRemovePhoto = sheetView.findViewById<CustomLinearLayout>(R.id.llRemovePhoto)
        val tvRemovePhoto = sheetView.findViewById<CustomTextView>(R.id.tvRemovePhoto)
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogStyle)
        bottomSheetDialog!!.setContentView(sheetView)
        bottomSheetDialog?.setCancelable(true)
        bottomSheetDialog?.show()
        txtCapture.setOnClickListener {
            // Without camera permission, the request uses code 101, and onRequestPermissionsResult
            // launches the camera if it is granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissionCamera, 101)
            } else {
                try {
                    launchCamera()
                } catch (ex: SecurityException) {
                    Utility.showLogException(ex)
                }
            }
            bottomSheetDialog?.dismiss()
        }
        // The remove option appears only when the current target already has an image, and its
        // label names that target.
        if ((!isBanner && !TextUtils.isEmpty(communityModel?.dp)) || (isBanner && !TextUtils.isEmpty(communityModel?.banner))) {
            llRemovePhoto.visibility = View.VISIBLE
            if (isBanner) tvRemovePhoto.text = resources.getString(R.string.remove_banner) else tvRemovePhoto.text = resources.getString(R.string.remove_photo)
        }
        txtViewSelect.setOnClickListener {
            val galleryIntent = Intent(Intent.ACTION_PICK)
            galleryIntent.type = "image/*"
            galleryActivityResultLauncher?.launch(galleryIntent)
            bottomSheetDialog?.dismiss()
        }
        txtCancel.setOnClickListener { bottomSheetDialog?.dismiss() }
        llRemovePhoto.setOnClickListener {
            bottomSheetDialog?.dismiss()
            showRemoveDialog()
        }
    }

    /**
     * Local paths of the last saved cropped images. They are copied into the model when the server
     * confirms, and cleared when the image is removed.
     */
    var imageToSet = ""
    var bannerImageToSet = ""

    /**
     * Removal sends an empty file name through callUpdateCommunityDpApi. The model and UI are
     * cleared only when that call succeeds.
     */
    private fun showRemoveDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.common_simple_dialog_new)
        dialog.window?.let { WindowFlagHelper.setFlags(0, it) }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        val tvTitle = dialog.findViewById<TextView>(R.id.dialog_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.dialog_message)
        // Only the title is shown; the message line is hidden.
        tvMessage.visibility = View.GONE
        val tvCancel = dialog.findViewById<TextView>(R.id.dialog_btn_cancel)
        val tvYes = dialog.findViewById<TextView>(R.id.dialog_btn_yes)
        if (isBanner) {
            tvTitle.text = resources.getString(R.string.remove_banner_title)
        } else {
            tvTitle.text = resources.getString(R.string.remove_photo_title)
        }
        tvYes.text = resources.getString(R.string.btn_remove)
        tvCancel.setOnClickListener { dialog.dismiss() }
        tvYes.setOnClickListener {
            bottomSheetDialog?.dismiss()
            dialog.dismiss()
            // Each branch updates the server first, then clears its own model field and UI: the
            // banner goes back to the upload prompt, and the picture goes back to initials.
            if (isBanner) {
                bannerImageToSet = ""
                BaseAPIService.showProgressDialog(this@EditCommunityActivity)
                ChangeDpManager.getInstance().callUpdateCommunityDpApi(this@EditCommunityActivity, communityModel?.communityId, "", isBanner, object : ResponseListener {
                    override fun onSuccess(response: String) {
                        BaseAPIService.dismissProgressDialog()
                        isDataChanged = true
                        communityModel?.banner = ""
                        updateBannerUi()
                        sendRemoveBannerLogs()
                    }

                    override fun onFailure(error: String) {
                        BaseAPIService.dismissProgressDialog()
                    }
                })
            } else {
                imageToSet = ""
                BaseAPIService.showProgressDialog(this@EditCommunityActivity)
                ChangeDpManager.getInstance().callUpdateCommunityDpApi(this@EditCommunityActivity, communityModel?.communityId, "", isBanner, object : ResponseListener {
                    override fun onSuccess(response: String) {
                        BaseAPIService.dismissProgressDialog()
                        isDataChanged = true
                        communityModel?.dp = ""
                        binding.llDp.setDpWithInitials(this@EditCommunityActivity, communityModel?.name, communityModel?.colorCode, communityModel?.textColorCode)
                    }

                    override fun onFailure(error: String) {
                        BaseAPIService.dismissProgressDialog()
                    }
                })
            }
        }
    }

    /**
     * Builds an image-capture intent that writes to photoURI and adds several extras asking for
     * the front camera. A camera app that does not read a given extra is unaffected by it.
     */
    private fun launchCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        file = createImageFile()
        // fileName and photoPath keep the values from the most recent createImageFile call.
        photoURI = FileProvider.getUriForFile(this@EditCommunityActivity, packageName, createImageFile())
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        cameraIntent.putExtra("com.google.assistant.extra.USE_FRONT_CAMERA", true)
        cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        cameraIntent.putExtra("camerafacing", "front")
        cameraIntent.putExtra("previous_mode", "front")
        cameraIntent.putExtra("default_camera", "1")
        cameraIntent.putExtra("default_mode", "com.huawei.camera2.mode.photo.PhotoMode")
        cameraActivityResultLauncher?.launch(cameraIntent)
    }

    /**
     * Only request code 101 is handled here; any other code goes to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 101) {
            // An interrupted request delivers no results and changes nothing.
            if (grantResults.isEmpty()) return
            // Any state other than DENIED counts as granted and launches the camera.
            if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                launchCamera()
            } else {
                // A false rationale after a denial typically means the user asked not to be asked
                // again. In that case the dialog offers a shortcut to the app's settings page.
                // When the rationale is true, nothing is shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(R.string.camera_permission_dialog_title)
                    builder.setPositiveButton(R.string.txt_toolbar_settings) { dialog: DialogInterface, which: Int ->
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // A "package:" URI with this app's package name opens this app's details
                        // page in Settings.
                        val uri = Uri.fromParts("package", this@EditCommunityActivity.packageName, null)
                        intent.data = uri
                        this@EditCommunityActivity.startActivity(intent)
                    }
                    builder.setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                    builder.setMessage(R.string.not_allowed_camera)
                    builder.setOnCancelListener { dialog: DialogInterface -> dialog.dismiss() }
                    builder.show()
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Builds the name, makes sure the directory exists and records photoPath, then returns a File
     * for that path. Names have one-second resolution, so two calls within the same second produce
     * the same path.
     */
    private fun createImageFile(): File {
        fileName = SharedPrefUtils.getStringPreference(this, "genu_user") + "_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".jpg"
        val storageDir: File? = getExternalFilesDir("posts_images") // getting the app's storage directory meant for user images
        val image: File = File(storageDir!!.path + File.separator + fileName)
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        photoPath = image.path
        return File(photoPath)
    }

    /**
     * Launches the system crop action on photoURI, granting read and write access both by package
     * and through intent flags. The output overwrites the same URI, and "return-data" false means
     * the result is read from the file.
     */
    private fun cropPhoto() {
        try {
            val cropIntent = Intent("com.android.camera.action.CROP")
            grantUriPermission("com.android.camera", photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            cropIntent.setDataAndType(photoURI, "image/*")
            cropIntent.putExtra("crop", "true")
            if (isBanner) {
                // A 5:1 banner is output at 1024 × 205, since 1024 / 5 = 204.8, rounded up.
                cropIntent.putExtra("aspectX", 5)
                cropIntent.putExtra("aspectY", 1)
                cropIntent.putExtra("outputX", 1024)
                cropIntent.putExtra("outputY", 205)
            } else {
                // The picture is cropped square, at 1024 × 1024.
                cropIntent.putExtra("aspectX", 1)
                cropIntent.putExtra("aspectY", 1)
                cropIntent.putExtra("outputX", 1024)
                cropIntent.putExtra("outputY", 1024)
            }
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            cropIntent.putExtra("return-data", false)
            cropActivityResultLauncher?.launch(cropIntent)
        } catch (ex: ActivityNotFoundException) {
            // When no app handles the crop action, the uncropped picture is saved and uploaded
            // directly. A banner takes no action in this case.
            try {
                if (!isBanner) {
                    val bitmap = ImageUtils.handleSamplingAndRotationBitmap(this, photoURI, photoPath)
                    if (bitmap != null) {
                        imageToSet = ImageUtils.saveImage(bitmap, fileName, this)
                        binding.llDp.setDpWithImage(this, false, imageToSet, imageToSet, false)
                        ChangeDpManager.getInstance().uploadCommunityDp(this, imageToSet, false)
                        BaseAPIService.showProgressDialog(this)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /** Place the banner upload UI at the right position once the ImageView has been measured. */
    private fun adjustBannerLayout(b: ActivityEditCommunityBinding) {
        // Worked example for height = 300 px: the DP container gets a top margin of (300 × 2) / 3
        // = 200.
        val height = b.ivBanner.height
        // User/DP container moved to 1/3rd from the bottom, i.e. at 2/3 from the top.
        b.rlCommunityDp.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(0, (height * 2) / 3, 0, 0)
        }
        b.llUploadBanner.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // A 60 px tall upload block gets (300 − 60) / 2 = 120, which centres it vertically on
            // the banner.
            setMargins(0, (height - b.llUploadBanner.height) / 2, 0, 0)
        }
        // The edit card hugs the bottom-right corner, 12dp in from both edges.
        val margin = Utility.dpToPx(12f, this).toInt()
        b.cardEditBanner.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // A 40 px card at density 2, where 12 dp is 24 px, gets a top margin of 300 − 40 − 24
            // = 236 and a right margin of 24.
            setMargins(0, height - b.cardEditBanner.height - margin, margin, 0)
        }
    }

    /**
     * Joins the category names with ", " and puts no separator after the last one. For example,
     * Art, Music and Tech become "Art, Music, Tech", and a single category shows with no comma.
     */
    private fun showCategories(categories: ArrayList<CommunityCategoryModel>?) {
        try {
            var displayCategories = ""
            // The label is cleared before the loop. A null list makes !! throw, the exception is
            // caught, and the label stays empty.
            binding.tvCategories.text = ""
            for (i in categories!!.indices) {
                displayCategories = displayCategories + categories[i].name
                if (i != categories.size - 1) {
                    displayCategories += ", "
                }
            }
            binding.tvCategories.text = displayCategories
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
