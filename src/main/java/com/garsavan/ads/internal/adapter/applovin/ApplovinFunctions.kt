/*
 * Implements the app-facing AppLovin functions. The SDK and the current activity come through
 * providers, so they are looked up at call time, and the activity may be null.
 */
package com.garsavan.ads.internal.adapter.applovin

import android.app.Activity
import android.content.Context
import com.applovin.sdk.AppLovinSdk
import com.garsavan.ads.GarsavanMediationInfo
import com.garsavan.ads.mediation.GarsavanApplovinFunctions

class ApplovinFunctions(
    context: Context,
    applovinSdkProvider: () -> AppLovinSdk,
    nonInitializedMediationInfo: GarsavanMediationInfo,
    activityProvider: () -> Activity?,
    impressionReporter: AppLovinAdReviewReporter,
) : GarsavanApplovinFunctions
