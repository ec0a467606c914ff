/*
 * Small services: wall-clock time behind an interface, random UUID ids, and device info that takes
 * its country from the SIM.
 */
package com.garsavan.internal.service

import android.content.Context
import android.telephony.TelephonyManager
import com.garsavan.internal.storage.LocalStorage
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

interface TimeProvider {
    fun currentTimeMillis(): Long
}

class SystemTimeProvider : TimeProvider {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}

class UniqueIdGenerator {
    /**
     * The operator invoke lets an instance be called like a function, and each call gives a new
     * random UUID string.
     */
    operator fun invoke(): String = UUID.randomUUID().toString()
}

class TestUserChecker

class SessionManager(val storage: LocalStorage, timeProvider: TimeProvider)

class DefaultGaidProvider(context: Context)

class CachedGaidProvider(provider: DefaultGaidProvider, scope: CoroutineScope)

/**
 * getCountry turns a SIM iso such as fr into FR. An empty iso gives null.
 */
class DeviceInfoProvider(
    context: Context,
    sessionManager: SessionManager,
    gaidProvider: CachedGaidProvider,
    unitySdkVersion: String?,
) {
    /**
     * Null when the telephony service is unavailable, and getCountry then returns null.
     */
    private val telephony = context.getSystemService(TelephonyManager::class.java)

    /** The SIM's country code, upper case; null when unknown. */
    fun getCountry(): String? = telephony?.simCountryIso?.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT)
}
