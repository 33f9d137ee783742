/*
 * Shared helpers for status bar colour, Glide image loading, dp conversion, dialogs, toasts,
 * logging, request bodies, network checks and image mirroring. The only state is the tap debounce
 * time, kept on the GenuInApplication singleton. Because of that, isMultipleTimeClicked and
 * sendBrandCapsuleClickLogs need that application's onCreate to have run first.
 */
package com.lanmedor.sdk.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.sdk.R
import com.lanmedor.sdk.data.model.BrandModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object Utility {
    private const val TAG = "Utility"

    @JvmStatic
    fun changeWindowStatusBarColor(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    @JvmStatic
    fun displayBrandImage(context: Context, url: String?, imageView: ImageView) {
        // Glide ties each load to the lifecycle of the given context.
        Glide.with(context).load(url).circleCrop().into(imageView)
    }

    @JvmStatic
    fun displayBannerImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    @JvmStatic
    fun dpToPx(dp: Float, context: Context?): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, (context?.resources ?: Resources.getSystem()).displayMetrics)

    @JvmStatic
    fun sendBrandCapsuleClickLogs(screen: String) {
        val params = hashMapOf<String, Any>("event_record_screen" to screen, "event_target_screen" to "brand_profile")
        GenuInApplication.getInstance().sendEventLogs("Brand Capsule Clicked", params)
    }

    /** Opens the brand's profile page; a brand without a profile URL is ignored. */
    @JvmStatic
    fun openProfile(context: Context, brand: BrandModel?) {
        // TextUtils.isEmpty covers a null brand as well as a null or empty profileUrl.
        if (TextUtils.isEmpty(brand?.profileUrl)) return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(brand?.profileUrl)))
    }

    /** Asks before an upload; onAgree runs only when the user agrees. */
    @JvmStatic
    fun showUploadConsentDialog(context: Context, message: String, onAgree: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.consent_agree) { _, _ -> onAgree() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The analytics content category of a screen's content type. */
    @JvmStatic
    fun getContentType(type: String): String = when (type) {
        "community" -> "community"
        "loop" -> "loop"
        "user", "profile" -> "profile"
        else -> "video"
    }

    @JvmStatic
    fun showLogException(e: Exception) {
        // Logs the whole stack trace as one error entry under the Utility tag.
        Log.e(TAG, Log.getStackTraceString(e))
    }

    @JvmStatic
    fun showLog(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun getRequestBody(json: String): RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())

    /** True when called again within 500 ms of the last accepted call; only accepted calls move the time. */
    @JvmStatic
    fun isMultipleTimeClicked(): Boolean {
        val app = GenuInApplication.getInstance()
        val now = SystemClock.elapsedRealtime()
        val last = app.lastClickTime
        // Example: if the last accepted tap was at 1000 ms, a call at 1300 returns true and keeps
        // 1000, while a call at 1600 returns false and stores 1600. elapsedRealtime is not
        // affected by wall-clock changes.
        if (last != null && now - last < 500L) return true
        app.lastClickTime = now
        return false
    }

    /** Horizontal mirror, as the front lens shows it; each row of pixels is reversed. */
    @JvmStatic
    fun flipImage(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val width = bitmap.width
        // Always a new ARGB_8888 bitmap, whatever the source config; the source is left untouched.
        val flipped = Bitmap.createBitmap(width, bitmap.height, Bitmap.Config.ARGB_8888)
        // One row buffer is reused for every line, so the extra memory is width ints rather than a
        // whole image.
        val row = IntArray(width)
        for (y in 0 until bitmap.height) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1)
            row.reverse()
            flipped.setPixels(row, 0, width, 0, y, width, 1)
        }
        return flipped
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        // Only checks that a default network exists, not that it reaches the internet.
        return cm.activeNetwork != null
    }

    @JvmStatic
    fun showToast(context: Context?, message: String) {
        // A null context skips the toast.
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
