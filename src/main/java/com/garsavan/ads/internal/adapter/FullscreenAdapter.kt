package com.garsavan.ads.internal.adapter

import com.garsavan.internal.repository.ConfigRepository
import kotlinx.coroutines.CoroutineScope

/** The fullscreen ad adapter that the loaders and the ads facade share. */
interface FullscreenAdapter

class FullscreenAdapterImpl(
    scope: CoroutineScope,
    configProvider: ConfigRepository,
    val adInstanceManager: AdInstanceManagerImpl,
    loadingStrategy: ContinuousLoadingStrategy,
) : FullscreenAdapter
