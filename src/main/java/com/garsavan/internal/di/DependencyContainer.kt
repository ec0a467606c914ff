/*
 * Builds and holds the SDK's shared components as process-wide state, in two layers. The first
 * `init` call sets up the analytics core: endpoint and ingest hosts, storage, session, device
 * info, the events client and repository, the remote debug logger and the analytics facade. The ad
 * stack (config repository, reporters, mediation initializer, ad instance manager, loaders and the
 * ads facade) is added in the same call when mediation info is given, or later by a repeat `init`
 * that supplies it. Components reach each other through lambdas that read these properties when
 * called, so build order matters mainly where a constructor reads a value right away.
 */
package com.garsavan.internal.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.sdk.AppLovinSdk
import com.garsavan.GarsavanAnalytics
import com.garsavan.GarsavanInitConfig
import com.garsavan.GarsavanSdk
import com.garsavan.GarsavanUserGroup
import com.garsavan.ads.GarsavanAdFormatType
import com.garsavan.ads.GarsavanAdsInternal
import com.garsavan.ads.GarsavanMediationInfo
import com.garsavan.ads.internal.ConsentSnapshotProvider
import com.garsavan.ads.internal.GarsavanAdsImpl
import com.garsavan.ads.internal.PrivacySettings
import com.garsavan.ads.internal.adapter.AdInstanceManagerImpl
import com.garsavan.ads.internal.adapter.ContinuousLoadingStrategy
import com.garsavan.ads.internal.adapter.FullscreenAdapter
import com.garsavan.ads.internal.adapter.FullscreenAdapterImpl
import com.garsavan.ads.internal.adapter.MediationInitializer
import com.garsavan.ads.internal.adapter.applovin.AppLovinAdReviewReporter
import com.garsavan.ads.internal.adapter.applovin.AppLovinExpirationReporter
import com.garsavan.ads.internal.adapter.applovin.ApplovinFunctions
import com.garsavan.ads.internal.adapter.applovin.ApplovinInitializer
import com.garsavan.ads.internal.adapter.levelplay.LevelPlayInitializer
import com.garsavan.ads.internal.service.FullscreenAdLoader
import com.garsavan.ads.mediation.GarsavanApplovinFunctions
import com.garsavan.internal.AnalyticsImpl
import com.garsavan.internal.ApplicationLifecycleObserver
import com.garsavan.internal.backend.ConfigApiClient
import com.garsavan.internal.backend.EventsApiClient
import com.garsavan.internal.backend.IngestHost
import com.garsavan.internal.backend.IngestHostSelector
import com.garsavan.internal.coroutines.DispatcherProvider
import com.garsavan.internal.debug.AxiomDebugLogClient
import com.garsavan.internal.debug.RemoteDebugLog
import com.garsavan.internal.debug.RemoteDebugLogImpl
import com.garsavan.internal.debug.UserSampler
import com.garsavan.internal.initialization.CustomDomain
import com.garsavan.internal.initialization.ProdOrDevEnvironment
import com.garsavan.internal.network.ConnectivityMonitor
import com.garsavan.internal.repository.ConfigCache
import com.garsavan.internal.repository.ConfigRepository
import com.garsavan.internal.repository.ConfigRepositoryImpl
import com.garsavan.internal.repository.EventRepository
import com.garsavan.internal.service.CachedGaidProvider
import com.garsavan.internal.service.DefaultGaidProvider
import com.garsavan.internal.service.DeviceInfoProvider
import com.garsavan.internal.service.SessionManager
import com.garsavan.internal.service.SystemTimeProvider
import com.garsavan.internal.service.TestUserChecker
import com.garsavan.internal.service.TimeProvider
import com.garsavan.internal.service.UniqueIdGenerator
import com.garsavan.internal.storage.InMemoryLocalStorage
import com.garsavan.internal.storage.LocalStorage
import com.garsavan.internal.storage.LocalStorageImpl
import com.garsavan.internal.util.AndroidHandler
import com.garsavan.internal.util.GarsavanLogger
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Every property lives for the whole process, and after the first full `init` pass each one
 * reflects the config stored by that pass.
 */
object DependencyContainer {

    private const val TAG = "DependencyContainer"
    /**
     * This property is read only for users the sampler did not pick.
     */
    private const val PROPERTY_REMOTE_DEBUG_LOG_FORCE = "debug.garsavan.remote_log_force"
    /**
     * Passed to `UserSampler.isSampled` as the percentage for the remote debug stream.
     */
    private const val REMOTE_DEBUG_SAMPLE_PERCENT = 1

    // Mediation type
    /**
     * Assigned only in `initializeAdsComponents`, so it stays null while the SDK runs in
     * analytics-only mode.
     */
    var mediationType: GarsavanMediationInfo.GarsavanMediationType? = null
        private set

    // SDK / Ads scopes
    /**
     * Each scope pairs the io dispatcher with its own `SupervisorJob`, so a failing child
     * coroutine does not cancel its siblings, and ad work sits under a separate job from SDK work.
     */
    val sdkScope: CoroutineScope = CoroutineScope(DispatcherProvider().io + SupervisorJob())
    val adsScope: CoroutineScope = CoroutineScope(DispatcherProvider().io + SupervisorJob())

    // Core infrastructure
    val timeProvider: TimeProvider by lazy { SystemTimeProvider() }
    /**
     * Created on first read. In `init` that read happens while building the events API client,
     * which binds it to the process lifecycle.
     */
    val applicationLifecycleObserver: ApplicationLifecycleObserver by lazy {
        ApplicationLifecycleObserver(sdkScope, ProcessLifecycleOwner.get().lifecycle)
    }

    val testUserChecker: TestUserChecker by lazy { TestUserChecker() }

    // Core always-present components (initialized in init())
    /**
     * The `lateinit` properties in this group are assigned by `init`. Reading one before then
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var context: Context
        private set
    lateinit var connectivityMonitor: ConnectivityMonitor
        private set
    lateinit var eventsApiClient: EventsApiClient
        private set
    lateinit var eventRepository: EventRepository
        private set
    lateinit var storage: LocalStorage
        private set
    lateinit var sessionManager: SessionManager
        private set
    lateinit var deviceInfoProvider: DeviceInfoProvider
        private set

    /**
     * DEBUG-level remote logger (Axiom). Defaults to [RemoteDebugLog.Noop] until [init] runs,
     * and stays Noop when the init sampling gate does not select this user.
     */
    var remoteDebugLog: RemoteDebugLog = RemoteDebugLog.Noop
        private set
    lateinit var baseEndpoint: String
        private set
    lateinit var ingestHosts: List<IngestHost>
        private set
    /**
     * Set only as the last step of `init`. If any earlier step throws, the next call runs the full
     * body again.
     */
    private var isInitialized = false
    /**
     * Becomes true once the ad stack is built, either in the first `init` or on the upgrade path,
     * so it is never built twice.
     */
    private var isAdsInitialized = false
    /**
     * Holds the first accepted config. Later `init` calls compare against it with `equals` and
     * never replace it.
     */
    private var storedConfig: GarsavanInitConfig? = null
    /**
     * Kept from the first full `init` only. The config repository reads it, including when it is
     * built on the upgrade path.
     */
    private var unitySdkVersion: String? = null

    // Mediation / ads components (initialized in initializeAdsComponents())
    /**
     * The ad-stack properties below are assigned only when mediation info has been supplied. In
     * analytics-only mode reading them throws.
     */
    lateinit var garsavanAds: GarsavanAdsInternal
    lateinit var mediationInitializer: MediationInitializer
        private set
    lateinit var interstitialAdLoader: FullscreenAdLoader
        private set
    lateinit var rewardedAdLoader: FullscreenAdLoader
        private set
    lateinit var configApiClient: ConfigApiClient
        private set
    lateinit var configRepository: ConfigRepository
        private set
    lateinit var fullscreenAdapter: FullscreenAdapter
        private set

    // Lazy-initialized components (not requiring context/config at creation time)
    val uniqueIdGenerator: UniqueIdGenerator by lazy {
        UniqueIdGenerator()
    }

    val privacySettings: PrivacySettings by lazy {
        PrivacySettings()
    }

    /**
     * Reads `context` each time it is invoked, so calling it before `init` throws. Both the
     * AppLovin initializer and the AppLovin functions share it.
     */
    private val applovinSdkProvider: () -> AppLovinSdk = {
        AppLovinSdk.getInstance(context)
    }

    /**
     * Built on first access. Only the MAX branch of `initializeAdsComponents` touches it.
     */
    val applovinInitializer: ApplovinInitializer by lazy {
        ApplovinInitializer(applovinSdkProvider) { context }
    }

    // Public APIs
    /**
     * Both public handles are assigned during setup: `analytics` in `init` and `applovinFunctions`
     * when the ad stack is built.
     */
    lateinit var analytics: GarsavanAnalytics
    lateinit var applovinFunctions: GarsavanApplovinFunctions

    /**
     * Null until the first `init` stores a config.
     */
    val internalUserId: String?
        get() = storedConfig?.internalUserId

    /**
     * `init` installs its own tracker-backed provider only when this is still null, so a provider
     * set earlier is kept.
     */
    var currentActivityProvider: (() -> Activity?)? = null

    /**
     * Held weakly so that tracking never keeps a finished activity in memory.
     */
    private var trackedActivityRef: WeakReference<Activity>? = null

    private val foregroundActivityTracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) { trackedActivityRef = WeakReference(activity) }
        // Clears the reference only if the paused activity is the tracked one. Example: if A
        // pauses after B has already resumed, the reference stays on B.
        override fun onActivityPaused(activity: Activity) {
            if (trackedActivityRef?.get() === activity) trackedActivityRef = null
        }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Synchronized on the object's monitor, so concurrent calls run one at a time. A later call
     * sees `isInitialized` only if an earlier call completed.
     */
    @Synchronized
    @Throws(UnsupportedEncodingException::class)
    fun init(
        context: Context,
        config: GarsavanInitConfig,
        mediationInfo: GarsavanMediationInfo?,
        unitySdkVersion: String? = null,
    ) {
        if (isInitialized) {
            // Only a log is written on a mismatch. The new config's key, ids and endpoint settings
            // are ignored.
            if (storedConfig != config) {
                GarsavanLogger.error(TAG, "init called with a different GarsavanInitConfig than the original; keeping the original config")
            }
            // Upgrade path: ad components can be layered onto an existing analytics-only
            // instance when a later call supplies mediation info. The original config is kept.
            val existingConfig = storedConfig
            // The `isAdsInitialized` guard limits the upgrade to one run. The ad stack is then
            // built from the original config, not from the config passed in this call.
            if (mediationInfo != null && !isAdsInitialized && existingConfig != null) {
                GarsavanLogger.info(TAG, "Upgrading from analytics-only to full mode with ads")
                initializeAdsComponents(existingConfig, mediationInfo)
                isAdsInitialized = true
            }
            return
        }

        // Stored before the remaining steps run. If one of them throws, the next call overwrites
        // it because `isInitialized` is still false.
        storedConfig = config
        this.unitySdkVersion = unitySdkVersion

        val versionInfo = if (unitySdkVersion != null) {
            "Garsavan SDK: native v2.5.4, unity v$unitySdkVersion"
        } else {
            "Garsavan SDK: v2.5.4"
        }
        GarsavanLogger.info(TAG, versionInfo)

        // The application context is kept so the singleton never holds an activity.
        // `applovinSdkProvider` and the ad components read this field.
        this.context = context.applicationContext
        // The endpoint is resolved from the config parameters. The lambda supplies the production
        // endpoint for this app id as the default.
        baseEndpoint = CustomDomain.resolveEndpoint(config.parameters) { ProdOrDevEnvironment.PROD.provide(config.appId) }
        // Derived from `baseEndpoint`, so it must follow the line above. The events client
        // receives this host list, while the config client uses `baseEndpoint` directly.
        ingestHosts = IngestHostSelector.hostsFor(
            baseEndpoint = baseEndpoint,
            prodGatewayUrl = "https://api-gateway.sdk-vendor.example",
            relayUrl = "https://relay.sdk-vendor.example",
        )

        // Track the foreground activity. Registration failures are logged and otherwise
        // ignored, leaving the activity provider unset.
        runCatching {
            val app = context.applicationContext as? Application
            if (app != null) {
                // Unregistering first keeps a single registration if this body runs again after an
                // earlier `init` threw.
                app.unregisterActivityLifecycleCallbacks(foregroundActivityTracker)
                app.registerActivityLifecycleCallbacks(foregroundActivityTracker)
                // When `init` receives an Activity, the reference is seeded so the provider
                // returns it before any resume callback fires.
                if (context is Activity) trackedActivityRef = WeakReference(context)
                // Leaves any provider the app set earlier in place.
                if (currentActivityProvider == null) {
                    currentActivityProvider = { trackedActivityRef?.get() }
                }
            }
        }.onFailure { e ->
            GarsavanLogger.warn(TAG, "Failed to register ActivityLifecycleCallbacks: ${e.message}", e)
        }

        // Core components
        connectivityMonitor = ConnectivityMonitor(this.context)
        // Any exception while constructing the DataStore-backed storage swaps in
        // `InMemoryLocalStorage`. Every later consumer, including the config cache, uses whichever
        // store was chosen.
        storage = try {
            LocalStorageImpl(context)
        } catch (e: Exception) {
            GarsavanLogger.error(TAG, "DataStore init failed, falling back to in-memory storage", e)
            InMemoryLocalStorage()
        }
        // The fallback gives the session manager its own fresh in-memory store rather than the
        // `storage` chosen above.
        sessionManager = try {
            SessionManager(storage, timeProvider)
        } catch (e: Exception) {
            GarsavanLogger.error(TAG, "SessionManager init failed, falling back to defaults", e)
            SessionManager(InMemoryLocalStorage(), timeProvider)
        }
        // `remoteDebugLogProvider` reads the property at each call. That is how this client, built
        // before `createRemoteDebugLog` runs, still reaches the logger chosen below.
        eventsApiClient = EventsApiClient(
            sdkScope = sdkScope,
            apiKey = config.apiKey,
            ingestHosts = ingestHosts,
            timeProvider = timeProvider,
            applicationLifecycleObserver = applicationLifecycleObserver,
            storage = storage,
            connectivityMonitor = connectivityMonitor,
            appId = config.appId,
            sdkVersion = "2.5.4",
            internalUserId = config.internalUserId,
            remoteDebugLogProvider = { remoteDebugLog },
        )
        // The advertising-id provider is wrapped in a caching layer that runs on `sdkScope`.
        deviceInfoProvider = DeviceInfoProvider(context, sessionManager, CachedGaidProvider(DefaultGaidProvider(context), sdkScope), unitySdkVersion)

        // Must exist before `createRemoteDebugLog`, which passes it to the remote logger. Its
        // holdout provider yields null when no smart-floors data exists, true for the HOLDOUT
        // group and false for any other group.
        eventRepository = EventRepository(
            apiClient = eventsApiClient,
            applicationId = config.appId,
            timeProvider = timeProvider,
            userId = config.internalUserId,
            sdkVersion = "2.5.4",
            attributesProvider = deviceInfoProvider,
            idGenerator = uniqueIdGenerator,
            holdoutStatusProvider = { GarsavanSdk.getSmartFloors()
                ?.let { it.userGroup == GarsavanUserGroup.HOLDOUT } },
        )

        // Init-time gate for the Axiom DEBUG stream, see [createRemoteDebugLog].
        remoteDebugLog = createRemoteDebugLog(config.appId, config.internalUserId)

        // Public API (analytics)
        analytics = AnalyticsImpl(sdkScope, eventRepository)

        // Without mediation info the SDK stays analytics-only until a later `init` call supplies
        // it.
        if (mediationInfo != null) {
            initializeAdsComponents(config, mediationInfo)
            isAdsInitialized = true
        }
        // Set last, so only a pass that completes marks the container as ready.
        isInitialized = true
    }

    /**
     * Build the user-level DEBUG stream. Returns [RemoteDebugLog.Noop] when:
     *   - the user is not in the sampled percentage of users, AND
     *   - the test-device system property force flag
     *     ([PROPERTY_REMOTE_DEBUG_LOG_FORCE]) is not set, OR
     *   - the remote logger cannot be constructed.
     *
     * The Axiom dataset and token come from [ProdOrDevEnvironment.resolve].
     */
    private fun createRemoteDebugLog(appId: String, userId: String): RemoteDebugLog {
        // Any exception, including a read of an unset `lateinit` dependency, results in `Noop`
        // rather than failing `init`.
        return try {
            val sampled = UserSampler.isSampled(userId, REMOTE_DEBUG_SAMPLE_PERCENT)
            // Because of `&&`, the property is read only for unsampled users. `toBoolean` treats
            // only a case-insensitive "true" as forcing.
            val forced = !sampled && AndroidHandler.getAndroidSystemProperty(PROPERTY_REMOTE_DEBUG_LOG_FORCE).toBoolean()
            if (forced) GarsavanLogger.warn(TAG, "remoteDebugLog forced via $PROPERTY_REMOTE_DEBUG_LOG_FORCE")
            if (sampled || forced) {
                val axiomEnv = ProdOrDevEnvironment.resolve(appId)
                // Besides its own client, this logger also reports through `eventRepository` and
                // stamps entries using `timeProvider`.
                RemoteDebugLogImpl(
                    sdkScope = sdkScope,
                    client = AxiomDebugLogClient(
                        host = "https://eu-central-1.aws.edge.axiom.co",
                        dataset = axiomEnv.axiomDataset,
                        token = axiomEnv.axiomToken,
                    ),
                    eventRepository = eventRepository,
                    appId = appId,
                    userId = userId,
                    sdkVersion = "2.5.4",
                    holdoutStatusProvider = {
                        // Unknown until the ads components have created the config repository.
                        if (::configRepository.isInitialized) configRepository.isHoldout() else null
                    },
                    timestampProvider = { timeProvider.currentTimeMillis() },
                )
            } else {
                RemoteDebugLog.Noop
            }
        } catch (e: Exception) {
            GarsavanLogger.warn(TAG, "remoteDebugLog init failed; using Noop", e)
            RemoteDebugLog.Noop
        }
    }

    /**
     * Expects `init` to have set `context`, `storage`, `deviceInfoProvider`, `connectivityMonitor`
     * and `baseEndpoint`, which both callers ensure. Lambdas created here may refer to
     * `mediationInitializer` before it is assigned, because they are invoked only after this
     * method returns.
     */
    private fun initializeAdsComponents(
        config: GarsavanInitConfig,
        mediationInfo: GarsavanMediationInfo,
    ) {
        // Assigned first, so the mediation type is visible as soon as the ad stack starts
        // building.
        this.mediationType = mediationInfo.mediationType
        // The mediator name comes from the mediation type being initialized,
        // not from app-supplied strings.
        val mediatorName = mediationInfo.mediationType.mediatorName

        // Calls the base endpoint directly, unlike the events client, which rotates across
        // `ingestHosts`.
        configApiClient = ConfigApiClient(
            baseApiKey = config.apiKey,
            appId = config.appId,
            endpoint = baseEndpoint,
            remoteDebugLogProvider = { remoteDebugLog },
        )
        // Shares the common `storage` and is scoped to the internal user id.
        val configCache = ConfigCache(storage, timeProvider, config.internalUserId)
        // Time zone and locale are read once here. Online state and new ids are fetched through
        // lambdas at each call.
        configRepository = ConfigRepositoryImpl(
            apiClient = configApiClient,
            configCache = configCache,
            mediationType = mediationInfo.mediationType,
            userId = config.internalUserId,
            mediationMetaSdkVersion = "2.5.4",
            unitySdkVersion = unitySdkVersion,
            timeZone = TimeZone.getDefault(),
            locale = Locale.getDefault(),
            timeProvider = timeProvider,
            attributesProvider = deviceInfoProvider,
            isOnlineProvider = { connectivityMonitor.isOnline() },
            idGenerator = { uniqueIdGenerator() },
            remoteDebugLogProvider = { remoteDebugLog },
        )

        // Impression reporter shared by the ad components.
        val appLovinImpressionReporter = AppLovinAdReviewReporter(
            eventRepository,
            adsScope,
            holdoutStatusProvider = { configRepository.isHoldout() },
            outcomeProvider = { configRepository.getInitOutcome() },
            countryCodeProvider = { mediationInitializer.getCountryCode() },
        )

        // Expiration reporting is only wired up for AppLovin MAX.
        val expirationReporter: AppLovinExpirationReporter? = when (mediationInfo.mediationType) {
            // The holdout flag is read from the config repository each time the reporter asks.
            GarsavanMediationInfo.GarsavanMediationType.MAX -> AppLovinExpirationReporter { configRepository.isHoldout() }
            else -> null
        }

        // Built for every mediation type, LevelPlay included. Its activity provider defers to
        // `currentActivityProvider`, so later replacements take effect and a missing provider
        // gives null.
        applovinFunctions = ApplovinFunctions(
            context = context,
            applovinSdkProvider = applovinSdkProvider,
            nonInitializedMediationInfo = mediationInfo,
            activityProvider = { currentActivityProvider?.invoke() },
            impressionReporter = appLovinImpressionReporter,
        )

        // Shared consent snapshot reader, passed to the ad instance manager, the loaders
        // and the ads facade.
        val consentSnapshot = ConsentSnapshotProvider(mediationInfo.mediationType, context, privacySettings)::snapshot

        // Has no `else` branch, so adding a mediation type stops compilation here until a branch
        // is added.
        mediationInitializer = when (mediationInfo.mediationType) {
            GarsavanMediationInfo.GarsavanMediationType.MAX -> applovinInitializer
            // A null device country is passed on as an empty string.
            GarsavanMediationInfo.GarsavanMediationType.LevelPlay -> LevelPlayInitializer(
                context = context,
                countryCodeProvider = { deviceInfoProvider.getCountry() ?: "" },
                remoteDebugLogProvider = { remoteDebugLog },
            )
        }

        // Country-code updates from the instance manager are forwarded to the initializer chosen
        // above.
        val adInstanceManager = AdInstanceManagerImpl(
            mediationType = mediationInfo.mediationType,
            context = context,
            uniqueIdGenerator = uniqueIdGenerator,
            updateCountryCode = { cc -> mediationInitializer.updateCountryCode(cc) },
            configProvider = configRepository,
            impressionReporter = appLovinImpressionReporter,
            // Null on LevelPlay.
            expirationReporter = expirationReporter,
            consentSnapshot = consentSnapshot,
            remoteDebugLogProvider = { remoteDebugLog },
        )

        // The loading strategy drives ad loads on `adsScope` and consults connectivity and the
        // config repository.
        val loadingStrategy = ContinuousLoadingStrategy(
            scope = adsScope,
            adInstanceManager = adInstanceManager,
            configProvider = configRepository,
            connectivityMonitor = connectivityMonitor,
        )

        // This one adapter is shared by both loaders and the ads facade.
        fullscreenAdapter = FullscreenAdapterImpl(
            scope = adsScope,
            configProvider = configRepository,
            adInstanceManager = adInstanceManager,
            loadingStrategy = loadingStrategy,
        )

        // The two loaders are identical except for the ad format type.
        interstitialAdLoader = FullscreenAdLoader(
            scope = adsScope,
            eventRepository = eventRepository,
            fullscreenAdapter = fullscreenAdapter,
            garsavanAdFormatType = GarsavanAdFormatType.INTER,
            countryCodeProvider = { mediationInitializer.getCountryCode() },
            mediationSdkVersion = mediatorName,
            configProvider = configRepository,
            // Same consent snapshot reader the ad instance manager gets.
            consentSnapshot = consentSnapshot,
        )
        rewardedAdLoader = FullscreenAdLoader(
            scope = adsScope,
            eventRepository = eventRepository,
            fullscreenAdapter = fullscreenAdapter,
            garsavanAdFormatType = GarsavanAdFormatType.REWARD,
            countryCodeProvider = { mediationInitializer.getCountryCode() },
            mediationSdkVersion = mediatorName,
            configProvider = configRepository,
            consentSnapshot = consentSnapshot,
        )

        // Assigned last, after every dependency it receives has been built.
        garsavanAds = GarsavanAdsImpl(
            context = context,
            garsavanApplovinFunctions = applovinFunctions,
            scope = adsScope,
            eventRepository = eventRepository,
            mediationInitializer = mediationInitializer,
            fullscreenAdapter = fullscreenAdapter,
            interstitialAdLoader = interstitialAdLoader,
            rewardedAdLoader = rewardedAdLoader,
            uniqueIdGenerator = uniqueIdGenerator,
            configProvider = configRepository,
            nonInitializedMediationInfo = mediationInfo,
            impressionReporter = appLovinImpressionReporter,
            expirationReporter = expirationReporter,
            consentSnapshot = consentSnapshot,
        )

    }
}
