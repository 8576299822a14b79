package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.Settings
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import java.net.URI
import java.util.Locale
import java.util.UUID
import java.util.function.Supplier
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/*
 * The repository is one class under several names: the screen code calls it AccessRepository, and
 * the Kotlin pieces that take it as VpnRepository, ApiRepository, AccountRepository or CodeSender
 * are handed that same instance (MainActivity.getSessionStore()), so those names are aliases of it
 * rather than subclasses. (ProfileRepository, FetchStateUpdaterNames.kt, wraps it: its reload
 * answers a screen result.)
 */
typealias VpnRepository = AccessRepository
typealias ApiRepository = AccessRepository
typealias AccountRepository = AccessRepository
typealias CodeSender = AccessRepository

/**
 * The app's account and access repository: it keeps the session in the secure store
 * ([PreferenceStore], file mycoopvpn_secure_store) and talks to the backend through
 * [MobileApiClient].
 *
 * What it keeps in the store:
 * - the session: access_token, refresh_token, active_device_id, install_id (made once),
 *   subscription_url;
 * - the transport choice: transport_mode ("xray" | "olcrtc_whitelist", [setBypassMode]) and
 *   transport_preference ("auto" for [ServerMode.Auto], [setServerMode]);
 * - the profiles the backend hands out: pending_profile_id, pending_xray_config,
 *   pending_olcrtc_{provider,transport,room_id,key_hex,profile_name,vp8_fps,vp8_batch} (what
 *   MainActivity.startPendingVpn and the service's pending connects read), cached_xray_*,
 *   olcrtc_import_uris;
 * - the subscription as the backend last reported it: cached_subscription_{active,label,plan_code,
 *   status,renews_at,is_vip} and cached_server_time_offset_ms (what the reminders and the service read);
 * - the whitelist hosts from the bootstrap (whitelist_hosts, one per line).
 *
 * Calls that need the user send the stored access token; an HTTP 401 refreshes it once
 * (POST /mobile/auth/refresh, [refreshAccessToken]) and the call is retried once. When no session
 * exists yet, [fetchAccount] starts an anonymous account for this install first.
 *
 * Blocking network calls run on Dispatchers.IO. A few members are called by the decompiled code
 * with an explicit continuation (sendCode, confirmDeletion, markNotice, fetchNotices,
 * requestRestrictedAccess): they take it as their last parameter and return the result or
 * COROUTINE_SUSPENDED, exactly as a suspend function does on the JVM.
 *
 * The olcRTC engine itself (mobile.Mobile) is driven through [tunnelStarter], which the VPN side
 * sets; until it is set, starting the tunnel fails with "olcrtc engine is not available".
 */
class AccessRepository @JvmOverloads constructor(
    context: Context,
    @JvmField val prefs: PreferenceStore = PreferenceStore(context),
    @JvmField val apiClient: MobileApiClient = MobileApiClient(null, 1),
) {
    private val appContext: Context = context.applicationContext ?: context
    private val refreshLock = Mutex()

    @Volatile
    private var reservation: NetworkReservation? = null

    /** Challenges handed out by the backend for the subscription link, by challenge id. */
    private val challenges = HashMap<String, DeviceChallenge>()

    /** The store under the names the onboarding and the VPN pieces use. */
    val preferences: PreferenceStore
        get() = prefs
    val settings: PreferenceStore
        get() = prefs

    /** The API client under the name the server-time probe uses. */
    val client: MobileApiClient
        get() = apiClient

    /**
     * Starts the olcRTC engine for a parsed profile (an [OlcrtcLink], as OlcrtcUriParser also
     * gives it to the bootstrap pieces): by default [startOlcrtcEngine], outside the VPN; null
     * leaves the tunnel unavailable.
     */
    @JvmField
    var tunnelStarter: ((Any) -> Unit)? = { startOlcrtcEngine(it as OlcrtcLink) }

    /**
     * Starts mobile.Mobile for the profile, as the service does, but with its sockets bound to the
     * reserved physical network ([configSource]) and SOCKS on 127.0.0.1:10819; the client id is
     * the active device id (else this install's id).
     */
    private fun startOlcrtcEngine(link: OlcrtcLink) {
        mobile.Mobile.setProtector(object : mobile.SocketProtector {
            override fun protect(fd: Long): Boolean = configSource.i(fd) == true
        })
        mobile.Mobile.setSocksListenHost("127.0.0.1")
        mobile.Mobile.setTransport(link.transport)
        mobile.Mobile.setVP8Options(link.vp8Fps.toLong(), link.vp8Batch.toLong())
        val clientId = prefs.getString("active_device_id")?.takeIf { it.isNotBlank() } ?: getInstallId()
        mobile.Mobile.startWithTransport(link.provider, link.transport, link.roomId, clientId, link.keyHex,
            TUNNEL_SOCKS_PORT.toLong(), "", "")
    }

    /**
     * The device-proof key (AndroidKeyStore, ECDSA P-256): its public key is named in the
     * subscription challenge request and it signs the challenge.
     */
    @JvmField
    var deviceKey: DeviceProofKey = DeviceProofKey()

    /**
     * Signs a subscription challenge's canonical text and returns the signature (b64url DER ECDSA
     * P-256); by default [deviceKey]'s DeviceProofKey.signData over the UTF-8 text.
     */
    @JvmField
    var challengeSigner: ((String) -> String)? = null

    /** The olcRTC import URI: the first non-blank line of olcrtc_import_uris, else olcrtc_import_uri. */
    @JvmField
    val olcrtcUriProvider: Supplier<String?> = Supplier { currentOlcrtcUri() }

    /** The device fingerprint sent with a token refresh (see [deviceFingerprint]). */
    @JvmField
    val appVersionProvider: Supplier<String?> = Supplier { deviceFingerprint() }

    /** The same URI as a Function0 (a is invoke). */
    @JvmField
    val pendingOlcrtcUri: fd0 = object : fd0 {
        override fun a(): Any? = currentOlcrtcUri()
    }

    /** Reserves the physical (non-VPN) network as a Function0: the reservation or null. */
    @JvmField
    val physicalNetwork: fd0 = object : fd0 {
        override fun a(): Any? = acquirePublicNetwork2()
    }

    /** The physical network reservation under the name the olcRTC bootstrap uses. */
    @JvmField
    val lock: NetworkLock = NetworkLock()

    /**
     * The socket protector for the olcRTC engine started outside the VPN (i takes the fd as a
     * Long): binds the socket to the reserved physical network; true when it was bound.
     */
    @JvmField
    val configSource: qd0 = object : qd0 {
        override fun i(a: Any?): Any = protect((a as Number).toLong())
    }

    // ------------------------------------------------------------------ identity and session

    /** The install id: made once (a random UUID) and kept under install_id. */
    @Synchronized
    fun getInstallId(): String {
        val stored = prefs.getString("install_id")
        if (stored != null && stored.isNotBlank()) {
            return stored
        }
        val created = UUID.randomUUID().toString()
        prefs.putString("install_id", created)
        return created
    }

    /**
     * The device fingerprint sent with the account start, the device registration and a token
     * refresh: "online.bravarix.mycoopvpn:BRAND:MODEL:ANDROID_ID", or the install id when the
     * system has no (or a blank) Android id.
     */
    fun deviceFingerprint(): String = androidFingerprint() ?: getInstallId()

    private fun androidFingerprint(): String? {
        val androidId = try {
            Settings.Secure.getString(appContext.contentResolver, "android_id")
        } catch (e: RuntimeException) {
            null
        }
        if (androidId == null || androidId.isBlank()) {
            return null
        }
        return "online.bravarix.mycoopvpn:" + Build.BRAND + ":" + Build.MODEL + ":" + androidId
    }

    /** The device as the account start and the device registration describe it. */
    fun activationContext(deviceName: String?): ScopedToken {
        val name = deviceName?.takeIf { it.isNotBlank() } ?: defaultDeviceName()
        return ScopedToken(getInstallId(), deviceFingerprint(), name, "android", APP_VERSION)
    }

    private fun defaultDeviceName(): String {
        val parts = listOf(Build.MANUFACTURER ?: "", Build.MODEL ?: "")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinctBy { it.lowercase(Locale.ROOT) }
        return parts.joinToString(" ").ifBlank { "Android" }.take(64)
    }

    private fun accessToken(): String? = prefs.getString("access_token")?.takeIf { it.isNotBlank() }

    /** Saves refreshed credentials; the refresh token only when one came back. */
    fun saveCredentials(response: TokenRefreshed) {
        prefs.putString("access_token", response.token)
        val refreshToken = response.refreshToken
        if (refreshToken != null && refreshToken.isNotBlank()) {
            prefs.putString("refresh_token", refreshToken)
        }
    }

    /** Saves the device id the backend bound this install to. */
    fun saveActiveDeviceId(deviceId: String) {
        if (deviceId.isNotBlank()) {
            prefs.putString("active_device_id", deviceId)
        }
    }

    /**
     * A new access token for [token], which the backend refused: when another call has already
     * replaced it, the stored one; otherwise POST /mobile/auth/refresh with the stored refresh
     * token, saving what comes back. Null when there is no refresh token, the refresh token has
     * expired or was rejected, or the backend could not be reached.
     */
    suspend fun refreshAccessToken(token: String?): AccessToken? = refreshLock.withLock {
        val stored = accessToken()
        if (stored != null && stored != token) {
            return@withLock AccessToken(stored)
        }
        val refreshToken = prefs.getString("refresh_token")?.takeIf { it.isNotBlank() }
            ?: return@withLock null
        val answer = try {
            withContext(Dispatchers.IO) {
                apiClient.refresh(refreshToken, getInstallId(), deviceFingerprint())
            }
        } catch (e: IOException) {
            return@withLock null
        } catch (e: HttpException) {
            return@withLock null
        }
        when (answer) {
            is TokenRefreshed -> {
                saveCredentials(answer)
                AccessToken(answer.token)
            }
            is TokenExpired, is TokenRejected -> null
        }
    }

    /**
     * The stored session, or a new anonymous account for this install (POST /mobile/auth/anonymous)
     * whose tokens, device id and subscription link are saved. Returns the access token.
     */
    private suspend fun ensureSession(): String {
        accessToken()?.let { return it }
        val answer = withContext(Dispatchers.IO) { apiClient.startAnonymousAccount(activationContext(null)) }
        if (answer !is AuthSuccessResult) {
            throw IllegalStateException("account start failed: $answer")
        }
        prefs.putString("access_token", answer.accessToken)
        answer.refreshToken?.let { prefs.putString("refresh_token", it) }
        saveActiveDeviceId(answer.deviceId)
        prefs.putString("subscription_url", answer.subscriptionUrl.ifBlank { null })
        return answer.accessToken
    }

    /**
     * Runs call with the session's access token (IllegalStateException "no session" without one);
     * on HTTP 401 refreshes it once and retries once.
     */
    private suspend fun <T> authorized(call: (String) -> T): T {
        val token = accessToken() ?: throw IllegalStateException("no session")
        try {
            return withContext(Dispatchers.IO) { call(token) }
        } catch (failure: HttpException) {
            if (failure.code != 401) throw failure
            val refreshed = refreshAccessToken(token)?.value ?: throw failure
            return withContext(Dispatchers.IO) { call(refreshed) }
        }
    }

    // ------------------------------------------------------------------ account and subscription

    /**
     * The account now (GET /mobile/account with the session, started first if there is none); the
     * subscription is cached under cached_subscription_* and the device id saved.
     */
    suspend fun fetchAccount(): AccountState {
        ensureSession()
        val state = authorized { apiClient.fetchAccountState(it) }
        remember(state)
        return state
    }

    /** The account through the given client and token (no refresh here: the caller handles 401). */
    suspend fun fetchAccountState(client: MobileApiClient, token: String): AccountState {
        val state = withContext(Dispatchers.IO) { client.fetchAccountState(token) }
        remember(state)
        return state
    }

    /**
     * The transfer step the account waits for: set while the last account answer said another
     * device holds the access (named there), else null.
     */
    @Volatile
    var deviceBinding: DeviceBinding? = null

    private fun remember(state: AccountState) {
        state.deviceId?.let { saveActiveDeviceId(it) }
        // The confirmed e-mail the access is protected by (the settings' protection row shows it).
        prefs.putString("account_email", state.email?.takeIf { state.emailVerified })
        deviceBinding = if (state.boundElsewhere) DeviceBinding(state.activeDeviceName) else null
        cacheSubscription(state)
    }

    /**
     * Writes the subscription as the backend reported it under the keys the reminders and the
     * service read, and the server clock's offset from this device's clock.
     */
    private fun cacheSubscription(state: AccountState) {
        prefs.putString("cached_subscription_active", state.subscriptionActive.toString())
        prefs.putString("cached_subscription_label", state.planLabel ?: "")
        prefs.putString("cached_subscription_plan_code", state.planCode)
        prefs.putString("cached_subscription_status", state.subscriptionStatus ?: "")
        prefs.putString("cached_subscription_renews_at", state.renewsAt?.takeIf { it.isNotBlank() })
        prefs.putString("cached_subscription_is_vip", state.vip.toString())
        if (state.serverTimeMs > 0L) {
            prefs.putString("cached_server_time_offset_ms", (state.serverTimeMs - System.currentTimeMillis()).toString())
            // The offset holds now: the clock anchor that a later TIME_SET re-derives it from.
            ReminderScheduler(appContext).writeClockAnchor()
        }
    }

    /** The subscription part of an account state, with the stored server clock offset. */
    fun toSnapshot(state: AccountState): PermissionEvent =
        PermissionEvent(
            state.subscriptionActive,
            state.planLabel,
            state.planCode,
            state.subscriptionStatus,
            state.renewsAt,
            state.vip,
            false,
            serverTimeOffset(),
            0,
        )

    private fun serverTimeOffset(): Long = prefs.getString("cached_server_time_offset_ms")?.toLongOrNull() ?: 0L

    /** The subscription as last cached, without the network; null without a session. */
    private fun cachedSnapshot(): PermissionEvent? {
        if (accessToken() == null) return null
        return PermissionEvent(
            prefs.getString("cached_subscription_active")?.toBooleanStrictOrNull() ?: false,
            prefs.getString("cached_subscription_label"),
            null,
            prefs.getString("cached_subscription_status"),
            prefs.getString("cached_subscription_renews_at"),
            prefs.getString("cached_subscription_is_vip")?.toBooleanStrictOrNull() ?: false,
            false,
            serverTimeOffset(),
            0,
        )
    }

    /** The state known locally (the cached subscription), at once; null without a session. */
    suspend fun checkAuthState(): PermissionEvent? = cachedSnapshot()

    /** The full session from the backend: the subscription now. */
    suspend fun resolveSession(): PermissionEvent = toSnapshot(fetchAccount())

    /** The state reloaded from the backend (the same as [resolveSession]). */
    suspend fun loadState(): PermissionEvent = resolveSession()

    /**
     * Keeps the account's profiles (all of them in one request, [runCached]) while the cached
     * access is active and no olcRTC profile is kept yet, so that the white lists' separate check
     * has one whatever the transport; a failed fetch keeps nothing.
     */
    suspend fun keepProfiles() {
        if (cachedSnapshot()?.active == true && currentOlcrtcUri() == null) runCatching { saveProfileSet(runCached(apiClient, accessToken()!!)) }
    }

    /** Binds this device under the given name (POST /mobile/devices), then loads the session. */
    suspend fun resolveDevice(deviceName: String): PermissionEvent {
        ensureSession()
        val deviceId = authorized { apiClient.registerDevice(it, activationContext(deviceName)) }
        saveActiveDeviceId(deviceId)
        return resolveSession()
    }

    /**
     * Gets the profiles for the stored transport and writes the pending_* keys the VPN start
     * reads. Null when there is no session yet (the access has to be created first); an
     * [AccessError] when the subscription is not active or the backend handed out no usable
     * profile; else the subscription snapshot.
     */
    suspend fun checkAccess(): Any? {
        if (accessToken() == null) return null
        return try {
            val snapshot = resolveSession()
            if (!snapshot.active) {
                return AccessError("\u0414\u043e\u0441\u0442\u0443\u043f \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f")
            }
            val whitelist = getTransportMode() == BypassMode.OlcrtcWhitelist
            val profiles = authorized { apiClient.fetchProfiles(it, if (whitelist) "olcrtc" else "xray") }
            saveProfileSet(profiles)
            val ready = if (whitelist) {
                profiles.profiles.any { it.isOlcrtc() && runCatching { OlcrtcLink.parse(it.outbound!!.trim()) }.isSuccess }
            } else {
                profiles.profiles.any { it.isXray() && !it.outbound.isNullOrBlank() }
            }
            if (!ready) AccessError(if (whitelist) "\u041f\u0440\u043e\u0444\u0438\u043b\u044c \u0431\u0435\u043b\u044b\u0445 \u0441\u043f\u0438\u0441\u043a\u043e\u0432 \u043d\u0435 \u0432\u044b\u0434\u0430\u043d" else "\u041f\u0440\u043e\u0444\u0438\u043b\u044c VPN \u043d\u0435 \u0432\u044b\u0434\u0430\u043d") else snapshot
        } catch (e: IOException) {
            AccessError("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u0434\u0433\u043e\u0442\u043e\u0432\u0438\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0435\u0442\u044c \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043d\u043e\u0432\u0430.")
        } catch (e: HttpException) {
            AccessError(e.serverMessage ?: "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u0434\u0433\u043e\u0442\u043e\u0432\u0438\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0435\u0442\u044c \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043d\u043e\u0432\u0430.")
        }
    }

    /** The connect stage for the parameters: the access check's outcome ([checkAccess]). */
    suspend fun resolveConnectStage(params: Any?): Any? = checkAccess()

    /**
     * Opens the subscription page link: asks for a challenge bound to the device key ([deviceKey]'s
     * public key, which the challenge must name back), answers it ([authorize]) on the
     * channel of the request (its name: Direct gives "direct", Play... "play", Store... "store") and
     * returns an [Opened] with the page URL, or a [Failed] with the message to show.
     */
    suspend fun openSubscription(request: Any?): Any {
        val name = request?.toString()?.lowercase(Locale.ROOT) ?: "direct"
        val channel = when {
            name.startsWith("play") -> "play"
            name.startsWith("store") -> "store"
            else -> "direct"
        }
        return try {
            // The backend binds the challenge to the device key named here and later checks the
            // signature with it (without it: HTTP 400 device_key_missing).
            val devicePublicKey = withContext(Dispatchers.IO) { deviceKey.getPublicKeyInfo().publicKey }
            val challenge = authorized { apiClient.requestSubscriptionChallenge(it, devicePublicKey) }
            if (challenge.publicKey != devicePublicKey) throw IllegalStateException("challenge names another device key")
            synchronized(challenges) { challenges[challenge.challengeId] = challenge }
            val link = authorize(channel, challenge.nonce, challenge.challengeId)
            Opened(link.subscriptionUrl)
        } catch (e: HttpException) {
            Failed(e.serverMessage ?: "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437.")
        } catch (e: IOException) {
            Failed("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0435\u0442\u044c \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435.")
        } catch (e: IllegalStateException) {
            Failed("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437.")
        } catch (e: java.security.GeneralSecurityException) {
            // The device key could not be made, read or used.
            Failed("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437.")
        }
    }

    /**
     * Answers a subscription challenge handed out before: signs its canonical text with the device
     * key ([challengeSigner], else [deviceKey]) and gets the subscription link on the channel.
     */
    suspend fun authorize(channel: String, nonce: String, challengeId: String): SubscriptionLink {
        val challenge = synchronized(challenges) { challenges.remove(challengeId) }
            ?: throw IllegalStateException("unknown challenge")
        if (challenge.nonce != nonce) throw IllegalStateException("challenge nonce mismatch")
        val signature = challengeSigner?.invoke(challenge.canonical)
            ?: withContext(Dispatchers.IO) { deviceKey.signData(challenge.canonical.toByteArray(Charsets.UTF_8)) }
        return authorized { apiClient.openSubscriptionLink(it, challengeId, nonce, signature, channel) }
    }

    /**
     * Moves the account the recovery code belongs to onto this device (its session vouches for it;
     * without one the device goes with the code, so a refused code starts no account): saves its
     * tokens and device id, then refreshes the cached subscription. Failures are thrown.
     */
    suspend fun redeemRecoveryCode(code: String, locale: String, force: Boolean): RecoveryResult {
        return keepAccount(withContext(Dispatchers.IO) { apiClient.redeemRecoveryCode(accessToken(), code, locale, force, activationContext(null)) })
    }

    /**
     * Confirms the e-mailed code for email (purpose: the email step's mode): the address is then
     * this account's, or its account is brought onto this device (without a session the device
     * goes with the code, so a restore starts no account of its own); the tokens and device id given
     * back are saved and the cached subscription refreshed. A wrong code is thrown (HttpException).
     */
    suspend fun verifyEmailCode(email: String, code: String, purpose: String): RecoveryResult {
        val device = activationContext(null)
        return keepAccount(sessionOrDevice { apiClient.verifyEmailCode(it, email, code, purpose, device) })
    }

    /**
     * Exchanges the app link MainActivity.handleAppLink verified (pending_app_link_verified_state
     * and _code) for the account that signed in on the web page (POST /mobile/auth/app-link; without
     * a session the device goes with the code, so a refused code starts no account): the
     * tokens and device id are saved and the subscription refreshed. The pair is removed first, so
     * a code is tried once. False when no verified link waits; a refusal is thrown.
     */
    suspend fun exchangeAppLink(): Boolean {
        val state = prefs.getString("pending_app_link_verified_state")?.takeIf { it.isNotBlank() }
        val code = prefs.getString("pending_app_link_code")?.takeIf { it.isNotBlank() }
        prefs.remove("pending_app_link_verified_state")
        prefs.remove("pending_app_link_code")
        if (state == null || code == null) return false
        val device = activationContext(null)
        keepAccount(sessionOrDevice { apiClient.exchangeAppLinkCode(it, code, state, device) })
        return true
    }

    /** A call made with the session where there is one ([authorized]), else with the device alone (token null). */
    private suspend fun <T> sessionOrDevice(call: (String?) -> T): T =
        if (accessToken() == null) withContext(Dispatchers.IO) { call(null) } else authorized(call)

    /** Keeps the account a recovery, an e-mail code or an app link gave: its tokens and device id, then the cached subscription refreshed. */
    private suspend fun keepAccount(result: RecoveryResult): RecoveryResult {
        prefs.putString("access_token", result.accessToken)
        result.refreshToken?.takeIf { it.isNotBlank() }?.let { prefs.putString("refresh_token", it) }
        saveActiveDeviceId(result.deviceId)
        runCatching { fetchAccount() }
        return result
    }

    /** A new recovery code for the account (POST /mobile/account/recovery-code); the previous one stops working. */
    suspend fun issueRecoveryCode(): String = authorized { apiClient.issueRecoveryCode(it) }

    /** Sends a sign-in code to recipient (POST /mobile/auth/email/code): SendSuccess or SendFailure. */
    fun sendCode(recipient: String, kind: String, method: String, continuation: Continuation<Any?>): Any? =
        start(continuation) { withContext(Dispatchers.IO) { apiClient.sendCode(recipient, kind, method) } }

    /**
     * Opens the account's deletion (POST /mobile/account/deletion): the DeletionRequest whose
     * confirmation code the backend e-mails to a confirmed address.
     */
    suspend fun startDeletion(): DeletionStartResult = authorized { apiClient.startDeletion(it) }

    /**
     * Confirms the account's deletion with the code (null when none was asked for). On
     * DeletionSuccess the session and the cached subscription are dropped from the store.
     */
    fun confirmDeletion(accountId: String, token: String, code: String?, continuation: Continuation<Any?>): Any? =
        start(continuation) {
            val result = authorized { apiClient.confirmDeletion(it, accountId, token, code) }
            if (result === DeletionSuccess) {
                for (key in SESSION_KEYS) prefs.remove(key)
            }
            result
        }

    // ------------------------------------------------------------------ announcements

    /**
     * The announcements for this account (category "general", the device's language, up to 50),
     * refreshing the token once on "announcement_http_401"; null without a session or when they
     * could not be fetched.
     */
    fun fetchNotices(continuation: Continuation<Any?>): Any? =
        start(continuation) start@{
            val token = accessToken() ?: return@start null
            val locale = Locale.getDefault().language.ifBlank { "ru" }
            var result = withContext(Dispatchers.IO) { apiClient.fetchAnnouncements(token, "general", locale, 50) }
            if (result is ApiFailure && result.code == "announcement_http_401") {
                val refreshed = refreshAccessToken(token)?.value
                if (refreshed != null) {
                    result = withContext(Dispatchers.IO) { apiClient.fetchAnnouncements(refreshed, "general", locale, 50) }
                }
            }
            result as? NoticesResponse
        }

    /** Records a mark (seen, dismissed, opened) for an announcement; true when the backend took it. */
    fun markNotice(id: String, mark: NoticeState, continuation: Continuation<Any?>): Any? =
        start(continuation) {
            try {
                val requestToken = UUID.randomUUID().toString()
                authorized { apiClient.markAnnouncement(it, id, mark, requestToken) }
            } catch (e: IOException) {
                false
            } catch (e: HttpException) {
                false
            } catch (e: IllegalStateException) {
                false
            }
        }

    // ------------------------------------------------------------------ transport and servers

    /** The stored transport: OlcrtcWhitelist for transport_mode "olcrtc_whitelist", else Xray. */
    fun getStoredMode(): BypassMode =
        if (prefs.getString("transport_mode") == "olcrtc_whitelist") BypassMode.OlcrtcWhitelist else BypassMode.Xray

    fun getTransportMode(): BypassMode = getStoredMode()

    fun currentMode(): BypassMode = getStoredMode()

    /** The stored transport as a property (its JVM getter is renamed: getTransportMode() is the function). */
    val transportMode: BypassMode
        @JvmName("transportModeValue")
        get() = getStoredMode()

    /** Stores the transport under transport_mode ("xray" or "olcrtc_whitelist"). */
    fun setBypassMode(mode: BypassMode) {
        prefs.putString("transport_mode", if (mode == BypassMode.OlcrtcWhitelist) "olcrtc_whitelist" else "xray")
    }

    /** The stored server choice: Auto when transport_preference is "auto", else null (manual). */
    fun getStoredPreference(): ServerMode? =
        if (prefs.getString("transport_preference") == "auto") ServerMode.Auto else null

    /** Stores the server choice: Auto as transport_preference "auto"; null removes it. */
    fun setServerMode(mode: ServerMode?) {
        prefs.putString("transport_preference", if (mode == ServerMode.Auto) "auto" else null)
    }

    /** The whitelist hosts from the last bootstrap (whitelist_hosts, one per line). */
    fun whitelist(): Set<String> =
        (prefs.getString("whitelist_hosts") ?: "").lines().map { it.trim() }.filter { it.isNotEmpty() }.toCollection(LinkedHashSet())

    val activeIds: Set<String>
        get() = whitelist()

    fun currentOptions(): Set<String> = whitelist()

    fun getEntries(): Set<String> = whitelist()

    /** What the subscription page is opened for: the bound device id (null before binding). */
    fun getPurchaseContext(): String? = prefs.getString("active_device_id")?.takeIf { it.isNotBlank() }

    /** The host whose clock the server-time probe reads: the API's host; null without a session. */
    fun resolveHost(): String? {
        if (accessToken() == null) return null
        return try {
            URI(apiClient.baseUrl).rawAuthority
        } catch (e: Exception) {
            null
        }
    }

    /** The server list (GET /mobile/servers) with the given access token, or the session's when blank. */
    suspend fun loadServerList(token: String?): List<ServerItem> {
        if (token != null && token.isNotBlank()) {
            return withContext(Dispatchers.IO) { apiClient.loadServerList(token) }
        }
        return authorized { apiClient.loadServerList(it) }
    }

    /** The bootstrap through the given client (the tunnel's, for the whitelist route) with the session. */
    suspend fun fetchBootstrap(client: MobileApiClient, source: String?): BootstrapResponse =
        authorized { client.fetchBootstrap(it, source) }

    /**
     * Keeps what a bootstrap said: the device id, and the whitelist hosts (by priority, trimmed,
     * deduplicated) when the access is active; an inactive status clears the hosts.
     */
    fun applyBootstrap(response: BootstrapResponse) {
        response.device?.id?.let { saveActiveDeviceId(it) }
        if (!response.status.active) {
            prefs.remove("whitelist_hosts")
            return
        }
        val hosts = response.servers
            .sortedBy { it.priority }
            .map { it.host.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        prefs.putString("whitelist_hosts", hosts.joinToString("\n").ifEmpty { null })
    }

    /**
     * The restricted bootstrap for the whitelist route (source: the host or "olcrtc_whitelist"),
     * applied as [applyBootstrap], then the access checked ([checkAccess], read as the whitelist
     * check reads it, [whitelistOutcome]); returns the screen's status (what SuspendTaskStep 4
     * reads): preparing (ProfileMode) when the access is ready to connect, else a ProfileErrorInfo
     * with the reason.
     */
    fun requestRestrictedAccess(host: String?, continuation: Continuation<Any?>): Any? =
        start(continuation) {
            val response = fetchBootstrap(apiClient, host?.takeIf { it.isNotBlank() } ?: "olcrtc_whitelist")
            applyBootstrap(response)
            val outcome = whitelistOutcome(checkAccess())
            if (outcome is ErrorResult) ProfileErrorInfo("whitelist_profile_unavailable", outcome.message) else ProfileMode.INSTANCE
        }

    /** Sends a finished connection's report (POST /mobile/connection-reports). */
    suspend fun sendConnectionReport(report: ConnectionReport) {
        authorized { apiClient.sendConnectionReport(it, report) }
    }

    // ------------------------------------------------------------------ profiles

    /** The profiles for the account through the given client and token (GET /mobile/profiles). */
    suspend fun runCached(client: MobileApiClient, token: String): ProfileSet =
        withContext(Dispatchers.IO) { client.fetchProfiles(token, null) }

    /**
     * Keeps a profile set: the first Xray profile as cached_xray_* and pending_xray_config, the
     * olcRTC profiles' URIs as olcrtc_import_uris and the first one as pending_olcrtc_*, the leased
     * ones as the service's managed candidates (olcrtc_managed_candidates and
     * pending_olcrtc_candidates, received now on this boot, for the device
     * olcrtc_managed_required_device_id), and the device id.
     */
    fun saveProfileSet(profiles: ProfileSet) {
        profiles.deviceId?.let { saveActiveDeviceId(it) }
        val xray = profiles.profiles.firstOrNull { it.isXray() && !it.outbound.isNullOrBlank() }
        if (xray != null) {
            prefs.putString("cached_xray_profile_id", xray.id)
            prefs.putString("cached_xray_config", xray.outbound)
            prefs.putString("pending_profile_id", xray.id)
            prefs.putString("pending_xray_config", xray.outbound)
        }
        val olcrtc = profiles.profiles.filter { it.isOlcrtc() }.mapNotNull { it.outbound?.trim() }.filter { it.isNotEmpty() }
        if (olcrtc.isNotEmpty()) {
            applyProfiles(olcrtc)
            val managed = profiles.profiles.filter { it.isOlcrtc() && it.leaseId != null }.mapNotNull { profile ->
                runCatching { OlcrtcLink.parse(profile.outbound!!) }.getOrNull()?.let {
                    CacheEntry(profile.id, profile.name, it.provider, it.transport, it.roomId, it.keyHex, "", it.vp8Fps, it.vp8Batch, 0, 2, "",
                        profile.leaseId, profile.holderId, profile.generation.toString(), profile.ackRequired, "", profile.leaseToken, 0L, "",
                        profiles.deviceId, profile.expiresAtEpochMs, profile.serverTimeEpochMs, android.os.SystemClock.elapsedRealtime(), BootIdentity.currentBootId(appContext))
                }
            }
            val candidates = CacheEntry.toJsonArray(managed).toString()
            prefs.putString("olcrtc_managed_candidates", candidates)
            prefs.putString("pending_olcrtc_candidates", candidates)
            prefs.putString("olcrtc_managed_required_device_id", profiles.deviceId)
            profiles.profiles.firstOrNull { it.isOlcrtc() && it.outbound?.trim() == olcrtc.first() }?.id?.let {
                prefs.putString("pending_profile_id", it)
            }
        }
    }

    /**
     * Uses these olcRTC URIs: stored as olcrtc_import_uris (one per line), the first valid one
     * written to the pending_olcrtc_* keys.
     */
    fun applyProfiles(uris: List<String>) {
        val cleaned = uris.map { it.trim() }.filter { it.isNotEmpty() }
        prefs.putString("olcrtc_import_uris", cleaned.joinToString("\n").ifEmpty { null })
        val link = cleaned.firstNotNullOfOrNull { runCatching { OlcrtcLink.parse(it) }.getOrNull() } ?: return
        prefs.putString("pending_olcrtc_provider", link.provider)
        prefs.putString("pending_olcrtc_transport", link.transport)
        prefs.putString("pending_olcrtc_room_id", link.roomId)
        prefs.putString("pending_olcrtc_key_hex", link.keyHex)
        prefs.putString("pending_olcrtc_profile_name", link.name)
        prefs.putString("pending_olcrtc_vp8_fps", link.vp8Fps.toString())
        prefs.putString("pending_olcrtc_vp8_batch", link.vp8Batch.toString())
    }

    /** The olcRTC import URI: the first non-blank line of olcrtc_import_uris, else olcrtc_import_uri. */
    fun currentOlcrtcUri(): String? {
        val lines = (prefs.getString("olcrtc_import_uris") ?: "").lines().map { it.trim() }.filter { it.isNotEmpty() }
        return lines.firstOrNull() ?: prefs.getString("olcrtc_import_uri")?.takeIf { it.isNotBlank() }
    }

    fun olcrtcProfileUri(): String? = currentOlcrtcUri()

    /**
     * The olcRTC profile for uri as the backend hands it to deviceId: the matching (else the first)
     * olcRTC profile; IllegalStateException "OLCRTC profile is missing" when there is none.
     */
    suspend fun fetchOlcrtcProfile(uri: String, deviceId: String): OlcrtcLink {
        val profiles = authorized { apiClient.fetchProfiles(it, "olcrtc") }
        if (profiles.deviceId != null && profiles.deviceId != deviceId) {
            throw IllegalStateException("OLCRTC profile is missing")
        }
        val olcrtc = profiles.profiles.filter { it.isOlcrtc() && !it.outbound.isNullOrBlank() }
        val chosen = olcrtc.firstOrNull { it.outbound!!.trim() == uri.trim() } ?: olcrtc.firstOrNull()
            ?: throw IllegalStateException("OLCRTC profile is missing")
        return OlcrtcLink.parse(chosen.outbound!!)
    }

    /**
     * Milliseconds for one request through the olcRTC tunnel started with the profile
     * (GET /mobile/time over SOCKS 127.0.0.1:10819).
     */
    suspend fun measureLatency(profile: Any, deviceId: String): Long {
        applyOlcrtcProfile(profile)
        awaitTunnelReady()
        val tunnelClient = MobileApiClient(HttpTransport(30000, tunnelProxy()), apiClient.baseUrl)
        val started = System.nanoTime()
        val reading = withContext(Dispatchers.IO) { tunnelClient.fetch(null) }
        if (!reading.success) throw IllegalStateException("olcrtc probe failed")
        return (System.nanoTime() - started) / 1_000_000L
    }

    /**
     * One latency check: mode 0 measures the whitelist route (ConnectionTaskLambda kind 12, kind
     * 13 when the VPN is not active: a SuccessResult with the milliseconds or an ErrorResult with
     * the message), any other mode the regular route (milliseconds, or null when no answer came).
     */
    suspend fun pendingCheck(mode: Int): Any? {
        if (mode == 0) {
            return ConnectionTaskLambda(this, 12).invoke(null)
        }
        val started = System.nanoTime()
        val reading = try {
            withContext(Dispatchers.IO) { apiClient.fetch(null) }
        } catch (e: IOException) {
            return null
        }
        if (!reading.success) return null
        return (System.nanoTime() - started) / 1_000_000L
    }

    // ------------------------------------------------------------------ olcRTC tunnel outside the VPN

    /** Starts the olcRTC engine with a parsed profile ([tunnelStarter]); a URI string is parsed first. */
    fun startTunnel(config: Any) {
        val profile = if (config is String) OlcrtcLink.parse(config) else config
        val starter = tunnelStarter ?: throw IllegalStateException("olcrtc engine is not available")
        starter(profile)
    }

    fun applyOlcrtcProfile(profile: Any) = startTunnel(profile)

    /** Waits (up to 30 s) until the tunnel's local SOCKS port 127.0.0.1:10819 takes connections. */
    suspend fun waitForBackendLayerReady() {
        val deadline = System.currentTimeMillis() + 30_000L
        while (true) {
            val open = withContext(Dispatchers.IO) {
                try {
                    Socket().use { it.connect(InetSocketAddress("127.0.0.1", TUNNEL_SOCKS_PORT), 1000) }
                    true
                } catch (e: IOException) {
                    false
                }
            }
            if (open) return
            if (System.currentTimeMillis() >= deadline) {
                throw IllegalStateException("olcrtc backend layer is not ready")
            }
            delay(250L)
        }
    }

    suspend fun waitForBootstrap() = waitForBackendLayerReady()

    suspend fun awaitTunnelReady() = waitForBackendLayerReady()

    private fun tunnelProxy(): Proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", TUNNEL_SOCKS_PORT))

    /**
     * Reserves the physical network (one with internet that is not a VPN, else the active one) for
     * the olcRTC engine's sockets; null when there is none. Closing the reservation releases it.
     */
    fun acquirePublicNetwork2(): NetworkReservation? {
        val manager = appContext.getSystemService(ConnectivityManager::class.java) ?: return null
        var chosen: Network? = null
        for (network in manager.allNetworks) {
            val caps = manager.getNetworkCapabilities(network) ?: continue
            if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            ) {
                chosen = network
                break
            }
        }
        if (chosen == null) {
            val active = manager.activeNetwork ?: return null
            val caps = manager.getNetworkCapabilities(active)
            if (caps != null && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) return null
            chosen = active
        }
        val held = NetworkReservation(chosen)
        reservation = held
        return held
    }

    /** Binds the socket fd to the reserved physical network; false without a reservation. */
    private fun protect(fd: Long): Boolean {
        val network = reservation?.network ?: return false
        return try {
            ParcelFileDescriptor.fromFd(fd.toInt()).use { network.bindSocket(it.fileDescriptor) }
            true
        } catch (e: Exception) {
            false
        }
    }

    /** The physical network reservation: [acquire] gives one, or null when no such network exists. */
    inner class NetworkLock {
        fun acquire(): NetworkReservation? = acquirePublicNetwork2()
    }

    /** A held physical network; closing it (or [swallow]) releases it, errors ignored. */
    inner class NetworkReservation(@JvmField val network: Network) : AutoCloseable {
        override fun close() {
            if (reservation === this) {
                reservation = null
            }
        }

        fun swallow() {
            try {
                close()
            } catch (ignored: Exception) {
            }
        }
    }

    /** A new access token from [refreshAccessToken]. */
    class AccessToken(@JvmField val value: String) {
        override fun toString(): String = "AccessToken([secret])"
    }

    /** The access could not be prepared; message is shown to the user. */
    class AccessError(@JvmField val message: String) {
        override fun toString(): String = "AccessError($message)"
    }

    /** The subscription page's link, from [openSubscription]. */
    class Opened(@JvmField val value: String) {
        override fun toString(): String = "Opened([secret])"
    }

    /** The subscription page could not be opened; message is shown to the user. */
    class Failed(@JvmField val message: String) {
        override fun toString(): String = "Failed($message)"
    }

    /**
     * An olcRTC profile from its URI `olcrtc://provider?transport<opts>@room#hexkey$name`: the
     * provider (lower case), transport (lower case, "datachannel" when blank), room, 64-hex key,
     * name (the room when blank) and the vp8-fps / vp8-batch options (60 / 64 by default, at least 1).
     */
    class OlcrtcLink(
        @JvmField val provider: String,
        @JvmField val transport: String,
        @JvmField val roomId: String,
        @JvmField val keyHex: String,
        @JvmField val name: String,
        @JvmField val vp8Fps: Int,
        @JvmField val vp8Batch: Int,
    ) {
        override fun toString(): String = "OlcrtcLink(provider=$provider, transport=$transport, name=$name)"

        companion object {
            @JvmStatic
            fun parse(text: String): OlcrtcLink {
                val uri = text.trim()
                if (!uri.startsWith("olcrtc://", ignoreCase = true)) throw IllegalArgumentException("OLCRTC URI is required")
                val body = uri.substring(9)
                val providerEnd = body.indexOf('?')
                if (providerEnd <= 0) throw IllegalArgumentException("OLCRTC provider is required")
                val provider = body.substring(0, providerEnd).trim().lowercase(Locale.ROOT)
                val transportEnd = body.indexOf('@', providerEnd + 1)
                if (transportEnd <= providerEnd + 1) throw IllegalArgumentException("OLCRTC transport is required")
                val transportPart = body.substring(providerEnd + 1, transportEnd).trim()
                val transport = transportPart.substringBefore('<').trim().lowercase(Locale.ROOT).ifBlank { "datachannel" }
                val options = transportPart.substringAfter('<', "").substringBefore('>')
                    .split('&')
                    .mapNotNull { part ->
                        val name = part.substringBefore('=', "").trim().lowercase(Locale.ROOT)
                        val value = decode(part.substringAfter('=', "").trim())
                        if (name.isBlank() || value.isBlank()) null else name to value
                    }
                    .toMap()
                val roomEnd = body.indexOf('#', transportEnd + 1)
                if (roomEnd <= transportEnd + 1) throw IllegalArgumentException("OLCRTC room is required")
                val room = decode(body.substring(transportEnd + 1, roomEnd).trim())
                val rest = body.substring(roomEnd + 1)
                val key = rest.substringBefore('$').trim()
                if (!HEX_KEY.matches(key)) throw IllegalArgumentException("OLCRTC key is invalid")
                val name = decode(rest.substringAfter('$', "").trim()).ifBlank { room }
                val fps = options["vp8-fps"]?.toIntOrNull()?.coerceAtLeast(1) ?: 60
                val batch = options["vp8-batch"]?.toIntOrNull()?.coerceAtLeast(1) ?: 64
                return OlcrtcLink(provider, transport, room, key, name, fps, batch)
            }

            private val HEX_KEY = Regex("^[0-9a-fA-F]{64}$")

            private fun decode(text: String): String =
                if (text.isBlank()) text else runCatching { java.net.URLDecoder.decode(text, "UTF-8") }.getOrDefault(text)
        }
    }

    companion object {
        /** A plausible e-mail address: local part, '@', a domain with a dot and a 2+ letter ending. */
        @JvmField
        val EMAIL_PATTERN: Regex = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

        /** Hosts the whitelist latency check reaches through the running VPN, in order: ya.ru, then the API's host. */
        @JvmField
        val PROBE_HOSTS: List<String> = listOfNotNull("ya.ru", runCatching { URI(MobileApiClient.apiBase()).host }.getOrNull())

        /** Further probe endpoints, tried when every host failed; none are known. */
        @JvmField
        val PROBE_ENDPOINTS: List<Any> = emptyList()

        const val APP_VERSION = "0.2.0-guardian.183"

        /** The olcRTC tunnel's local SOCKS port for the app's own requests. */
        const val TUNNEL_SOCKS_PORT = 10819

        private val SESSION_KEYS = listOf(
            "access_token", "refresh_token", "active_device_id", "subscription_url",
            "cached_subscription_active", "cached_subscription_label", "cached_subscription_status",
            "cached_subscription_renews_at", "cached_subscription_is_vip", "cached_subscription_plan_code",
        )

        /** Runs a suspend block for a caller that passes its continuation by hand. */
        private fun start(continuation: Continuation<Any?>, block: suspend () -> Any?): Any? =
            block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
