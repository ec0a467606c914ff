package com.garsavan

import com.garsavan.internal.di.DependencyContainer

enum class GarsavanUserGroup { HOLDOUT, TREATMENT }

data class GarsavanSmartFloors(val userGroup: GarsavanUserGroup)

object GarsavanSdk {
    /** The smart-floors data of the config repository; null before the ad stack or a config exists. */
    fun getSmartFloors(): GarsavanSmartFloors? =
        runCatching { DependencyContainer.configRepository }.getOrNull()?.getSmartFloors()
}
