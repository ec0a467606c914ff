/*
 * Derives the holdout flag, init outcome and smart-floors group from the per-user config JSON held
 * in storage. Each call reads storage again, so a config written later is seen at once; the
 * container test relies on this.
 */
package com.garsavan.internal.repository

import com.garsavan.GarsavanSmartFloors
import com.garsavan.GarsavanUserGroup
import com.garsavan.ads.GarsavanMediationInfo
import com.garsavan.internal.backend.ConfigApiClient
import com.garsavan.internal.debug.RemoteDebugLog
import com.garsavan.internal.service.DeviceInfoProvider
import com.garsavan.internal.service.TimeProvider
import com.garsavan.internal.storage.LocalStorage
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

enum class InitOutcome { CACHED_CONFIG, NO_CONFIG }

/** The config kept in [storage] for this user, as JSON. */
class ConfigCache(private val storage: LocalStorage, timeProvider: TimeProvider, private val userId: String) {
    /**
     * The key is config_ plus the user id, e.g. config_user. Malformed JSON makes JSONObject throw
     * rather than return null.
     */
    fun get(): JSONObject? = storage.getString("config_$userId")?.let { JSONObject(it) }
}

interface ConfigRepository {
    fun isHoldout(): Boolean
    fun getInitOutcome(): InitOutcome
    fun getSmartFloors(): GarsavanSmartFloors?
}

class ConfigRepositoryImpl(
    apiClient: ConfigApiClient,
    private val configCache: ConfigCache,
    mediationType: GarsavanMediationInfo.GarsavanMediationType,
    val userId: String,
    mediationMetaSdkVersion: String,
    unitySdkVersion: String?,
    timeZone: TimeZone,
    locale: Locale,
    timeProvider: TimeProvider,
    attributesProvider: DeviceInfoProvider,
    isOnlineProvider: () -> Boolean,
    idGenerator: () -> String,
    remoteDebugLogProvider: () -> RemoteDebugLog,
) : ConfigRepository {
    /**
     * Returns false for TREATMENT and also when there is no config or no smartFloors object.
     */
    override fun isHoldout(): Boolean = getSmartFloors()?.userGroup == GarsavanUserGroup.HOLDOUT

    /**
     * Checks only that a config is cached, not what it contains.
     */
    override fun getInitOutcome(): InitOutcome = if (configCache.get() != null) InitOutcome.CACHED_CONFIG else InitOutcome.NO_CONFIG

    /**
     * userGroup must equal an enum name exactly, such as HOLDOUT. Any other text makes valueOf
     * throw, and a missing key makes getString throw.
     */
    override fun getSmartFloors(): GarsavanSmartFloors? = configCache.get()?.optJSONObject("smartFloors")
        ?.let { GarsavanSmartFloors(GarsavanUserGroup.valueOf(it.getString("userGroup"))) }
}
