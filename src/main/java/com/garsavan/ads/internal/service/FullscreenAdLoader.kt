/*
 * One loader is built per ad format, and all of them share one fullscreen adapter. Country code
 * and consent come through functions, so each use reads their current values, while the mediation
 * SDK version is fixed at construction.
 */
package com.garsavan.ads.internal.service

import com.garsavan.ads.GarsavanAdFormatType
import com.garsavan.ads.internal.PrivacySettings
import com.garsavan.ads.internal.adapter.FullscreenAdapter
import com.garsavan.internal.repository.ConfigRepository
import com.garsavan.internal.repository.EventRepository
import kotlinx.coroutines.CoroutineScope

class FullscreenAdLoader(
    scope: CoroutineScope,
    eventRepository: EventRepository,
    fullscreenAdapter: FullscreenAdapter,
    garsavanAdFormatType: GarsavanAdFormatType,
    countryCodeProvider: () -> String?,
    mediationSdkVersion: String,
    configProvider: ConfigRepository,
    consentSnapshot: () -> PrivacySettings,
)
