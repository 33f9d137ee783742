/*
 * Sends one HTTP request to SDKSettings.baseUrl plus an endpoint as soon as it is constructed, and
 * reports to a ResponseListener on the main thread. The first public constructor builds GET or
 * DELETE requests with query parameters; the second sends a body with the given method. Both hand
 * off to start, which adds the authorization header, can show a shared progress dialog, and
 * enqueues the call on one shared OkHttpClient. Every outcome passes through answer, which closes
 * the dialog and drops the result once cancelCall has been used.
 */
package com.lanmedor.sdk.data.remote.webservices

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.sdk.common.SharedPrefUtils
import com.lanmedor.sdk.core.interfaces.ResponseListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/** One API call, started at once; the listener is answered on the main thread. */
class BaseAPIService private constructor(private val context: Context, private val listener: ResponseListener, private val showProgress: Boolean) {
    /**
     * Set in start before enqueueing, so answer and cancelCall see this call.
     */
    private var call: Call? = null
    /**
     * OkHttp callbacks run on background threads; posting through this handler lets listeners
     * touch views.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** GET_DATA (GET) or DELETE_WITH_QUERY (DELETE), the params as query string. */
    constructor(context: Context, endpoint: String, isAuthorized: Boolean, queryParams: HashMap<String, Any>, listener: ResponseListener, method: String, showProgress: Boolean) : this(context, listener, showProgress) {
        // toHttpUrl throws IllegalArgumentException when baseUrl plus endpoint is not a valid http
        // or https URL.
        val url = (SDKSettings.baseUrl + endpoint).toHttpUrl().newBuilder()
        // Each value is turned into a string and encoded by the builder; for example, {page=2}
        // adds ?page=2.
        queryParams.forEach { (key, value) -> url.addQueryParameter(key, value.toString()) }
        val request = Request.Builder().url(url.build())
        // Any method value other than DELETE_WITH_QUERY becomes a GET.
        if (method == "DELETE_WITH_QUERY") request.delete() else request.get()
        start(request, isAuthorized)
    }

    /** PATCH, POST or PUT with the body. */
    constructor(context: Context, endpoint: String, body: RequestBody, isAuthorized: Boolean, listener: ResponseListener, method: String, showProgress: Boolean) : this(context, listener, showProgress) {
        // The method string goes straight to OkHttp, which throws for GET or HEAD with a body.
        start(Request.Builder().url(SDKSettings.baseUrl + endpoint).method(method, body), isAuthorized)
    }

    private fun start(request: Request.Builder, isAuthorized: Boolean) {
        // The logged-in user's id is the authorization.
        if (isAuthorized) request.header("Authorization", SharedPrefUtils.getStringPreference(context, "genu_user") ?: "")
        // The dialog is shown on the calling thread, so a constructor with showProgress true must
        // run on the main thread.
        if (showProgress) showProgressDialog(context)
        call = client.newCall(request.build())
        call!!.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                answer { listener.onFailure(e.message ?: e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read and the response closed inside use; a missing body becomes an
                // empty string.
                val body = response.use { it.body?.string() ?: "" }
                if (response.isSuccessful) {
                    answer { listener.onSuccess(body) }
                } else {
                    // The message comes from the JSON message field, or falls back to the status;
                    // for example, a 404 with a non-JSON body gives HTTP 404.
                    val message = runCatching { JSONObject(body).getString("message") }.getOrElse { "HTTP ${response.code}" }
                    answer { listener.onFailure(message) }
                }
            }
        })
    }

    // A cancelled call answers nothing.
    private fun answer(block: () -> Unit) {
        mainHandler.post {
            if (showProgress) dismissProgressDialog()
            // Cancellation is checked when the posted block runs, so a cancel made after the
            // response arrived still suppresses the callback; the dialog is dismissed either way.
            if (call?.isCanceled() != true) block()
        }
    }

    fun cancelCall() {
        call?.cancel()
    }

    companion object {
        /**
         * One client for all calls, so they share its connection and thread pools.
         */
        private val client = OkHttpClient()
        /**
         * One dialog slot across all instances; showProgressDialog dismisses the old dialog before
         * showing a new one.
         */
        private var progressDialog: Dialog? = null

        @JvmStatic
        fun showProgressDialog(context: Context) {
            dismissProgressDialog()
            progressDialog = AlertDialog.Builder(context).setView(ProgressBar(context)).setCancelable(false).show()
        }

        @JvmStatic
        fun dismissProgressDialog() {
            try {
                progressDialog?.dismiss()
            } catch (e: IllegalArgumentException) {
                // The window of a screen that has finished is already gone.
            }
            progressDialog = null
        }
    }
}
