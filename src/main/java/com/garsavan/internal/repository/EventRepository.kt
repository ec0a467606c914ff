/*
 * Builds events with app, user and SDK identity for the events client.
 */
package com.garsavan.internal.repository

import com.garsavan.internal.backend.EventsApiClient
import com.garsavan.internal.service.DeviceInfoProvider
import com.garsavan.internal.service.TimeProvider
import com.garsavan.internal.service.UniqueIdGenerator

/**
 * The container test expects holdoutStatusProvider to give null before any smart-floors config
 * exists, then true or false by group.
 */
class EventRepository(
    apiClient: EventsApiClient,
    applicationId: String,
    timeProvider: TimeProvider,
    userId: String,
    sdkVersion: String,
    attributesProvider: DeviceInfoProvider,
    idGenerator: UniqueIdGenerator,
    val holdoutStatusProvider: () -> Boolean?,
)
