/*
 * Ties a loading strategy to the instance manager, config repository and connectivity monitor,
 * running in the given scope.
 */
package com.garsavan.ads.internal.adapter

import com.garsavan.internal.network.ConnectivityMonitor
import com.garsavan.internal.repository.ConfigRepository
import kotlinx.coroutines.CoroutineScope

class ContinuousLoadingStrategy(
    scope: CoroutineScope,
    adInstanceManager: AdInstanceManagerImpl,
    configProvider: ConfigRepository,
    connectivityMonitor: ConnectivityMonitor,
)
