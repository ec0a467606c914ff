/*
 * Implements the public analytics facade on top of the event repository and the SDK coroutine
 * scope.
 */
package com.garsavan.internal

import com.garsavan.GarsavanAnalytics
import com.garsavan.internal.repository.EventRepository
import kotlinx.coroutines.CoroutineScope

class AnalyticsImpl(sdkScope: CoroutineScope, eventRepository: EventRepository) : GarsavanAnalytics
