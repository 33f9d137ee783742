/*
 * Callback pair for one API call; BaseAPIService calls at most one of them, on the main thread.
 */
package com.lanmedor.sdk.core.interfaces

interface ResponseListener {
    fun onSuccess(response: String)
    fun onFailure(error: String)
}
