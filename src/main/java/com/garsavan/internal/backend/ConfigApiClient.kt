/*
 * Client for the config backend, keyed by API key, app id and endpoint.
 */
package com.garsavan.internal.backend

import com.garsavan.internal.debug.RemoteDebugLog

class ConfigApiClient(
    baseApiKey: String,
    appId: String,
    endpoint: String,
    remoteDebugLogProvider: () -> RemoteDebugLog,
)
