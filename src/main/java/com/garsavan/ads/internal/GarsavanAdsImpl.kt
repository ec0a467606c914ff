/*
 * Implements the ads facade over collaborators handed in whole: the mediation initializer, the
 * shared fullscreen adapter, one FullscreenAdLoader per format, the config and event repositories
 * and the AppLovin reporters. Only the two reporters are kept as public properties, which lets the
 * container test read back the providers wired into them.
 */
package com.garsavan.ads.internal

import android.content.Context
import com.garsavan.ads.GarsavanAdsInternal
import com.garsavan.ads.GarsavanMediationInfo
import com.garsavan.ads.internal.adapter.FullscreenAdapter
import com.garsavan.ads.internal.adapter.MediationInitializer
import com.garsavan.ads.internal.adapter.applovin.AppLovinAdReviewReporter
import com.garsavan.ads.internal.adapter.applovin.AppLovinExpirationReporter
import com.garsavan.ads.internal.service.FullscreenAdLoader
import com.garsavan.ads.mediation.GarsavanApplovinFunctions
import com.garsavan.internal.repository.ConfigRepository
import com.garsavan.internal.repository.EventRepository
import com.garsavan.internal.service.UniqueIdGenerator
import kotlinx.coroutines.CoroutineScope

/**
 * expirationReporter is nullable; the container test expects null under LevelPlay. consentSnapshot
 * is a function, so consent is read when it is needed rather than fixed at construction.
 */
class GarsavanAdsImpl(
    context: Context,
    garsavanApplovinFunctions: GarsavanApplovinFunctions,
    scope: CoroutineScope,
    eventRepository: EventRepository,
    mediationInitializer: MediationInitializer,
    fullscreenAdapter: FullscreenAdapter,
    interstitialAdLoader: FullscreenAdLoader,
    rewardedAdLoader: FullscreenAdLoader,
    uniqueIdGenerator: UniqueIdGenerator,
    configProvider: ConfigRepository,
    nonInitializedMediationInfo: GarsavanMediationInfo,
    val impressionReporter: AppLovinAdReviewReporter,
    val expirationReporter: AppLovinExpirationReporter?,
    consentSnapshot: () -> PrivacySettings,
) : GarsavanAdsInternal
