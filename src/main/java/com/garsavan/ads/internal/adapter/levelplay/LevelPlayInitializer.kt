package com.garsavan.ads.internal.adapter.levelplay

import android.content.Context
import com.garsavan.ads.internal.adapter.MediationInitializer
import com.garsavan.internal.debug.RemoteDebugLog

class LevelPlayInitializer(
    context: Context,
    private val countryCodeProvider: () -> String,
    remoteDebugLogProvider: () -> RemoteDebugLog,
) : MediationInitializer {
    @Volatile private var countryCode: String? = null

    /** The last code reported by the ad side, else the device's country. */
    override fun getCountryCode(): String? = countryCode ?: countryCodeProvider()

    override fun updateCountryCode(cc: String) { countryCode = cc }
}
