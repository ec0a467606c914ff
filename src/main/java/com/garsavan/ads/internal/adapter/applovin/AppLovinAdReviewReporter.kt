/*
 * Both reporters read holdout status through lambdas, so a config cached after construction is
 * seen. The review reporter also reads the outcome and country lazily.
 */
package com.garsavan.ads.internal.adapter.applovin

import com.garsavan.internal.repository.EventRepository
import com.garsavan.internal.repository.InitOutcome
import kotlinx.coroutines.CoroutineScope

class AppLovinAdReviewReporter(
    eventRepository: EventRepository,
    scope: CoroutineScope,
    val holdoutStatusProvider: () -> Boolean,
    val outcomeProvider: () -> InitOutcome,
    val countryCodeProvider: () -> String?,
)

class AppLovinExpirationReporter(val holdoutStatusProvider: () -> Boolean)
