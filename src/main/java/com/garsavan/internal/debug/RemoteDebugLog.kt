package com.garsavan.internal.debug

import com.garsavan.internal.repository.EventRepository
import kotlinx.coroutines.CoroutineScope

/** The user-level DEBUG stream. */
interface RemoteDebugLog {
    object Noop : RemoteDebugLog
}

class RemoteDebugLogImpl(
    sdkScope: CoroutineScope,
    client: AxiomDebugLogClient,
    eventRepository: EventRepository,
    appId: String,
    userId: String,
    sdkVersion: String,
    holdoutStatusProvider: () -> Boolean?,
    timestampProvider: () -> Long,
) : RemoteDebugLog

class AxiomDebugLogClient(host: String, dataset: String, token: String)

object UserSampler {
    /** Puts a user, by id, stably into one of 100 buckets; the first `percent` are sampled. */
    fun isSampled(userId: String, percent: Int): Boolean = Math.floorMod(userId.hashCode(), 100) < percent
}
