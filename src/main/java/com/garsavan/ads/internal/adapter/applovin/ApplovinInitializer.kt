package com.garsavan.ads.internal.adapter.applovin

import android.content.Context
import com.applovin.sdk.AppLovinSdk
import com.garsavan.ads.internal.adapter.MediationInitializer

class ApplovinInitializer(
    private val sdkProvider: () -> AppLovinSdk,
    contextProvider: () -> Context,
) : MediationInitializer {
    @Volatile private var countryCode: String? = null

    /** The last code reported by the ad side, else the one in AppLovin's configuration. */
    override fun getCountryCode(): String? = countryCode ?: sdkProvider().configuration?.countryCode

    override fun updateCountryCode(cc: String) { countryCode = cc }
}
