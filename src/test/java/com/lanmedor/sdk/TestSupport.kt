package com.lanmedor.sdk

import android.os.Looper
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.sdk.common.SharedPrefUtils
import com.lanmedor.stubs.StubApiServer
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until cond holds; fails after timeoutMs. */
fun waitUntil(timeoutMs: Long = 5000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        if (System.currentTimeMillis() > end) fail("condition not met within $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** Starts the API stand-in on a free port, points the SDK at it and logs in as user (stop it after the test). */
fun startStubServer(user: String = "u1"): StubApiServer {
    val server = StubApiServer.start()
    SDKSettings.baseUrl = "http://127.0.0.1:${server.port}/"
    SharedPrefUtils.setStringPreference(RuntimeEnvironment.getApplication(), "genu_user", user)
    return server
}
