/*
 * Gathers the ad instance manager's dependencies, mostly as providers, so that consent and the
 * debug log are read when used.
 */
package com.garsavan.ads.internal.adapter

import android.content.Context
import com.garsavan.ads.GarsavanMediationInfo
import com.garsavan.ads.internal.PrivacySettings
import com.garsavan.ads.internal.adapter.applovin.AppLovinAdReviewReporter
import com.garsavan.ads.internal.adapter.applovin.AppLovinExpirationReporter
import com.garsavan.internal.debug.RemoteDebugLog
import com.garsavan.internal.repository.ConfigRepository
import com.garsavan.internal.service.UniqueIdGenerator

/**
 * The container test pushes a code through updateCountryCode and expects the impression reporter's
 * country provider to return that code.
 */
class AdInstanceManagerImpl(
    mediationType: GarsavanMediationInfo.GarsavanMediationType,
    context: Context,
    uniqueIdGenerator: UniqueIdGenerator,
    val updateCountryCode: (String) -> Unit,
    configProvider: ConfigRepository,
    impressionReporter: AppLovinAdReviewReporter,
    expirationReporter: AppLovinExpirationReporter?,
    consentSnapshot: () -> PrivacySettings,
    remoteDebugLogProvider: () -> RemoteDebugLog,
)
