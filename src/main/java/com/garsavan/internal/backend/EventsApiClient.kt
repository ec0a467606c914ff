/*
 * Client for the event ingest backend. The container test expects ingestHosts to hold two hosts
 * for the production endpoint and one host for a custom domain. It is handed the lifecycle
 * observer, storage, connectivity monitor and clock, and the debug log arrives as a provider.
 */
package com.garsavan.internal.backend

import com.garsavan.internal.ApplicationLifecycleObserver
import com.garsavan.internal.debug.RemoteDebugLog
import com.garsavan.internal.network.ConnectivityMonitor
import com.garsavan.internal.service.TimeProvider
import com.garsavan.internal.storage.LocalStorage
import kotlinx.coroutines.CoroutineScope

class EventsApiClient(
    sdkScope: CoroutineScope,
    apiKey: String,
    ingestHosts: List<IngestHost>,
    timeProvider: TimeProvider,
    applicationLifecycleObserver: ApplicationLifecycleObserver,
    storage: LocalStorage,
    connectivityMonitor: ConnectivityMonitor,
    appId: String,
    sdkVersion: String,
    internalUserId: String,
    remoteDebugLogProvider: () -> RemoteDebugLog,
)
