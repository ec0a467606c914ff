package com.garsavan.ads.internal

import android.content.Context
import com.garsavan.ads.GarsavanMediationInfo

class ConsentSnapshotProvider(
    mediationType: GarsavanMediationInfo.GarsavanMediationType,
    context: Context,
    private val privacySettings: PrivacySettings,
) {
    /** The consent state as it stands now, detached from later changes. */
    fun snapshot(): PrivacySettings = privacySettings.copy()
}
