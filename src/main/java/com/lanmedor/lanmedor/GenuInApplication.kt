package com.lanmedor.lanmedor

import android.app.Application
import android.util.Log
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.lanmedor.sdk.data.viewmodel.ModToolsPrivacyManager

class GenuInApplication : Application(), CameraXConfig.Provider {

    // Last tap accepted by Utility.isMultipleTimeClicked; lives as long as the application.
    internal var lastClickTime: Long? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        ModToolsPrivacyManager.loadSettings(this)
    }

    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

    // Analytics are not rebuilt: events go to the log.
    fun sendEventLogs(eventName: String, params: HashMap<String, Any>) {
        Log.i("GenuInApplication", "event: $eventName $params")
    }

    companion object {
        private lateinit var instance: GenuInApplication

        @JvmStatic
        fun getInstance(): GenuInApplication = instance
    }
}
