/*
 * Robolectric tests for the process-wide DependencyContainer. They cover what init builds for
 * analytics-only, MAX and LevelPlay setups, and how a later init upgrades to ads or is refused.
 * They also cover how storage, endpoints, the debug log and activity tracking are chosen. Each
 * test first clears the container's static state, then calls init and reads its fields back.
 */
package com.garsavan.internal.di

import android.app.Activity
import android.content.ContextWrapper
import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import com.garsavan.GarsavanInitConfig
import com.garsavan.ads.GarsavanMediationInfo
import com.garsavan.ads.GarsavanMediationInfo.GarsavanMediationType
import com.garsavan.ads.internal.GarsavanAdsImpl
import com.garsavan.ads.internal.adapter.FullscreenAdapterImpl
import com.garsavan.ads.internal.adapter.levelplay.LevelPlayInitializer
import com.garsavan.internal.AnalyticsImpl
import com.garsavan.internal.backend.IngestHost
import com.garsavan.internal.debug.RemoteDebugLog
import com.garsavan.internal.debug.RemoteDebugLogImpl
import com.garsavan.internal.debug.UserSampler
import com.garsavan.internal.initialization.ProdOrDevEnvironment
import com.garsavan.internal.repository.ConfigRepositoryImpl
import com.garsavan.internal.repository.InitOutcome
import com.garsavan.internal.storage.InMemoryLocalStorage
import com.garsavan.internal.storage.LocalStorageImpl
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemProperties

/**
 * Robolectric supplies the application, the system services and shadows for logs, telephony and
 * system properties.
 */
@RunWith(RobolectricTestRunner::class)
class DependencyContainerTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Baseline config that tests vary with copy. Because equals compares every field, a different
     * internalUserId makes it a different config.
     */
    private val config = GarsavanInitConfig("key", "app", "user")
    private val max = GarsavanMediationInfo(GarsavanMediationType.MAX)

    /** The container is process-wide: give each test a fresh one. */
    @Before
    fun reset() {
        // Clears each static non-final field by reflection, so init runs as in a fresh process.
        DependencyContainer::class.java.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
            .forEach {
                it.isAccessible = true
                // Boolean fields get false because a primitive field cannot be set to null. The
                // RemoteDebugLog field gets Noop, and every other field gets null.
                it.set(null, if (it.type == Boolean::class.java) false else if (it.type == RemoteDebugLog::class.java) RemoteDebugLog.Noop else null)
            }
    }

    /**
     * Messages logged under the container's tag at one level, such as Log.ERROR.
     */
    private fun logs(level: Int) = ShadowLog.getLogsForTag("DependencyContainer").filter { it.type == level }.map { it.msg }

    @Test
    fun analyticsOnlyInitBuildsCoreAndNoAdStack() {
        // Null mediation info means analytics only.
        DependencyContainer.init(app, config, null)
        assertTrue(DependencyContainer.analytics is AnalyticsImpl)
        assertTrue(DependencyContainer.storage is LocalStorageImpl)
        assertEquals(ProdOrDevEnvironment.PROD.provide("app"), DependencyContainer.baseEndpoint)
        assertNull(DependencyContainer.mediationType)
        // Reading configRepository must throw when there is no ad stack, which is why GarsavanSdk
        // wraps that read in runCatching.
        assertFalse(runCatching { DependencyContainer.configRepository }.isSuccess)
    }

    @Test
    fun maxInitWiresApplovinInitializerAndReporters() {
        DependencyContainer.init(app, config, max)
        val ads = DependencyContainer.garsavanAds as GarsavanAdsImpl
        // Under MAX, the generic initializer is the AppLovin initializer itself.
        assertSame(DependencyContainer.applovinInitializer, DependencyContainer.mediationInitializer)
        (DependencyContainer.fullscreenAdapter as FullscreenAdapterImpl).adInstanceManager.updateCountryCode("DE")
        // A code pushed through the instance manager must reach the impression reporter, so both
        // share one country source.
        assertEquals("DE", ads.impressionReporter.countryCodeProvider())
        assertFalse(ads.impressionReporter.holdoutStatusProvider())
        // Nothing is cached yet, so the outcome is NO_CONFIG and both holdout providers give
        // false.
        assertEquals(InitOutcome.NO_CONFIG, ads.impressionReporter.outcomeProvider())
        assertFalse(ads.expirationReporter!!.holdoutStatusProvider())
    }

    @Test
    fun levelPlayInitUsesDeviceCountryAndNoExpirationReporter() {
        // SIM iso fr must come back from the LevelPlay initializer upper-cased as FR.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("fr")
        DependencyContainer.init(app, config, GarsavanMediationInfo(GarsavanMediationType.LevelPlay))
        assertTrue(DependencyContainer.mediationInitializer is LevelPlayInitializer)
        assertEquals("FR", DependencyContainer.mediationInitializer.getCountryCode())
        assertNull((DependencyContainer.garsavanAds as GarsavanAdsImpl).expirationReporter)
    }

    @Test
    fun upgradeBuildsAdStackOnceFromFirstConfig() {
        DependencyContainer.init(app, config, null)
        // An init with ads after an analytics-only init adds the ad stack but keeps the first
        // config, so the repository's user stays user, not other.
        DependencyContainer.init(app, config.copy(internalUserId = "other"), max)
        assertEquals(GarsavanMediationType.MAX, DependencyContainer.mediationType)
        assertEquals("user", (DependencyContainer.configRepository as ConfigRepositoryImpl).userId)
        // A further init cannot switch mediation, so MAX stays.
        DependencyContainer.init(app, config, GarsavanMediationInfo(GarsavanMediationType.LevelPlay))
        assertEquals(GarsavanMediationType.MAX, DependencyContainer.mediationType)
    }

    @Test
    fun repeatInitWithAnotherConfigLogsErrorAndKeepsFirst() {
        DependencyContainer.init(app, config, null)
        // An equal config repeats silently.
        DependencyContainer.init(app, config, null)
        assertTrue(logs(Log.ERROR).isEmpty())
        // A different config logs exactly one error and is ignored.
        DependencyContainer.init(app, config.copy(internalUserId = "other"), null)
        assertEquals(1, logs(Log.ERROR).size)
        assertEquals("user", DependencyContainer.internalUserId)
    }

    @Test
    fun foregroundActivityIsTracked() {
        // When init gets the activity itself, that activity is current at once. Pausing clears it
        // and resuming restores it.
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        DependencyContainer.init(controller.get(), config, null)
        val provider = DependencyContainer.currentActivityProvider!!
        assertSame(controller.get(), provider())
        controller.start().resume().pause()
        assertNull(provider())
        controller.resume()
        assertSame(controller.get(), provider())

        // A provider set before init must survive init untouched.
        reset()
        val earlier: () -> Activity? = { null }
        DependencyContainer.currentActivityProvider = earlier
        DependencyContainer.init(app, config, null)
        assertSame(earlier, DependencyContainer.currentActivityProvider)
    }

    @Test
    fun remoteDebugLogOnlyForSampledOrForcedUsers() {
        // Ids are scanned until one falls inside or outside the 1 percent sample, so the test does
        // not depend on particular hash values.
        val ids = generateSequence(0) { it + 1 }.map { "user-$it" }
        DependencyContainer.init(app, config.copy(internalUserId = ids.first { UserSampler.isSampled(it, 1) }), null)
        assertTrue(DependencyContainer.remoteDebugLog is RemoteDebugLogImpl)

        val unsampled = config.copy(internalUserId = ids.first { !UserSampler.isSampled(it, 1) })
        reset()
        DependencyContainer.init(app, unsampled, null)
        assertSame(RemoteDebugLog.Noop, DependencyContainer.remoteDebugLog)

        // This system property forces the debug log on for an unsampled user.
        ShadowSystemProperties.override("debug.garsavan.remote_log_force", "true")
        reset()
        DependencyContainer.init(app, unsampled, null)
        assertTrue(DependencyContainer.remoteDebugLog is RemoteDebugLogImpl)
    }

    @Test
    fun versionLineIsLogged() {
        DependencyContainer.init(app, config, null)
        // Without a Unity version the line names only the native version; with one it names both.
        assertTrue("Garsavan SDK: v2.5.4" in logs(Log.INFO))
        reset()
        DependencyContainer.init(app, config, null, unitySdkVersion = "6.1")
        assertTrue("Garsavan SDK: native v2.5.4, unity v6.1" in logs(Log.INFO))
    }

    @Test
    fun storageFallsBackToMemoryWhenDataStoreCannotBeMade() {
        // A context whose filesDir throws makes LocalStorageImpl fail during construction.
        val noFiles = object : ContextWrapper(app) {
            override fun getFilesDir(): File = throw IllegalStateException("no files dir")
        }
        DependencyContainer.init(noFiles, config, null)
        assertTrue(DependencyContainer.storage is InMemoryLocalStorage)
        // The session manager must get the same fallback storage, not a second one.
        assertSame(DependencyContainer.storage, DependencyContainer.sessionManager.storage)
    }

    @Test
    fun eventHoldoutFollowsSmartFloorsGroup() {
        DependencyContainer.init(app, config, max)
        // The provider reads the cache on each call, so writes made after init change its answer.
        val holdout = DependencyContainer.eventRepository.holdoutStatusProvider
        // With no config yet the provider gives null, not false.
        assertNull(holdout())
        // config_user is config_ plus the internalUserId user.
        DependencyContainer.storage.putString("config_user", """{"smartFloors":{"userGroup":"HOLDOUT"}}""")
        assertEquals(true, holdout())
        DependencyContainer.storage.putString("config_user", """{"smartFloors":{"userGroup":"TREATMENT"}}""")
        assertEquals(false, holdout())
    }

    @Test
    fun endpointAndIngestHostsFollowCustomDomain() {
        // The default endpoint gives the production gateway and relay hosts, in that order.
        DependencyContainer.init(app, config, null)
        assertEquals(
            listOf(IngestHost("https://api-gateway.sdk-vendor.example"), IngestHost("https://relay.sdk-vendor.example")),
            DependencyContainer.ingestHosts,
        )
        reset()
        // A custom_domain parameter replaces both the endpoint and the ingest list.
        DependencyContainer.init(app, config.copy(parameters = mapOf("custom_domain" to "https://ads.example.org")), null)
        assertEquals("https://ads.example.org", DependencyContainer.baseEndpoint)
        assertEquals(listOf(IngestHost("https://ads.example.org")), DependencyContainer.ingestHosts)
    }

    @Test
    fun userSamplerIsStableAndPicksAboutPercent() {
        // With 10,000 ids at 10 percent, each id must get the same answer on every call, and about
        // 1,000 should be sampled. The range 800 to 1200 allows for spread in the hashes.
        val ids = (0 until 10_000).map { "id-$it" }
        assertEquals(ids.map { UserSampler.isSampled(it, 10) }, ids.map { UserSampler.isSampled(it, 10) })
        assertTrue(ids.count { UserSampler.isSampled(it, 10) } in 800..1200)
    }

    @Test
    fun failedInitRunsWholeBodyAgain() {
        // A wrapper with a null base context throws when used, so this init fails.
        assertFalse(runCatching { DependencyContainer.init(ContextWrapper(null), config, null) }.isSuccess)
        DependencyContainer.init(app, config.copy(internalUserId = "other"), null)
        // The failed call must not count as done: the next init with another user runs in full and
        // logs no error.
        assertTrue(logs(Log.ERROR).isEmpty())
        assertEquals("other", DependencyContainer.internalUserId)
        assertTrue(DependencyContainer.analytics is AnalyticsImpl)
    }
}
