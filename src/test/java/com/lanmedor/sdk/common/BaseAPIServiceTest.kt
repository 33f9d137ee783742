/*
 * Checks that an error answer from the server reaches onFailure with the server's message and
 * never onSuccess.
 */
package com.lanmedor.sdk.common

import com.lanmedor.sdk.core.interfaces.ResponseListener
import com.lanmedor.sdk.data.remote.webservices.BaseAPIService
import com.lanmedor.sdk.startStubServer
import com.lanmedor.sdk.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseAPIServiceTest {
    @Test
    fun errorAnswerGoesToOnFailureWithTheServersMessage() {
        val server = startStubServer()
        var success: String? = null
        var failure: String? = null
        // The test server has no community with this id, so it answers with an error.
        val params = hashMapOf<String, Any>("community_id" to "nope")
        BaseAPIService(RuntimeEnvironment.getApplication(), "community", true, params, object : ResponseListener {
            override fun onSuccess(response: String) { success = response }
            override fun onFailure(error: String) { failure = error }
        }, "GET_DATA", false)
        // waitUntil idles the main looper so the listener callbacks can run; finally stops the
        // server even when the wait fails.
        try {
            waitUntil { failure != null || success != null }
        } finally {
            server.stop()
        }
        assertEquals("Community not found", failure)
        assertNull(success)
    }
}
