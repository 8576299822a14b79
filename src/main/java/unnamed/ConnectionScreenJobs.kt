package unnamed

import android.os.SystemClock
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * The suspending work of the connection screen (VpnConnectionUtilsKt.showConnectionScreen): its
 * effect and action classes keep what they capture and call these functions, handing over their
 * coroutine's continuation as a compiled suspend lambda does.
 */

private const val LOAD_FAILED =
    "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0434\u0430\u043d\u043d\u044b\u0435. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0435\u0442\u044c."

/** The servers (ServerItem) of the screen as whitelist host entries, none selected. */
fun hostEntriesOf(servers: List<*>?): List<HostEntry> =
    servers.orEmpty().mapNotNull { item ->
        when (item) {
            is HostEntry -> item
            is ServerItem -> item.host?.let { HostEntry(item.name ?: it, it, false) }
            else -> null
        }
    }

/** The hosts of the screen: the servers merged with the whitelist hosts the repository keeps. */
fun hostsOf(repository: AccessRepository, servers: List<*>?): List<Any?> =
    VpnConnectionUtilsKt.mergeUnique(hostEntriesOf(servers), repository.whitelist())

/**
 * Publishes a loaded state for the subscription: the VPN status and notice of the state shown
 * before are kept, the mode comes from the repository; without servers the hosts shown are kept.
 * While another device holds the account's access, the transfer step (DeviceBinding) is shown instead.
 */
fun publishLoaded(result: c51, repository: AccessRepository, subscription: PermissionEvent, servers: List<*>?) {
    repository.deviceBinding?.let { result.value = it; return }
    val current = (result.value as? LoadedState)?.data
    result.value = LoadedState(
        StateData(
            current?.status ?: Idle.INSTANCE,
            subscription,
            current?.notice ?: CachedSnapshot(false, null),
            repository.getStoredMode(),
            if (servers == null && current != null) current.hosts else hostsOf(repository, servers),
            current?.viewMode,
        ),
    )
}

/** Sets the notice line of a loaded state. */
fun publishNotice(result: c51, active: Boolean, message: String?) {
    val loaded = result.value as? LoadedState ?: return
    result.value = LoadedState(StateData.copy(loaded.data, null, CachedSnapshot(active, message), null, null, null, null, null, null, 16375))
}

/** Sets the VPN status of a loaded state. */
fun publishStatus(result: c51, status: AccessResult) {
    val loaded = result.value as? LoadedState ?: return
    if (loaded.data.status == status) return
    result.value = LoadedState(StateData.copy(loaded.data, status, null, null, null, null, null, null, null, 16382))
}

/**
 * The first load of the screen: a verified app link exchanged (its refusal is the screen), the
 * cached subscription at once (or the start step without a session), then the subscription from
 * the backend, and the account's profiles kept (AccessRepository.keepProfiles). A newer attempt
 * (requestCounter moved on) drops the result.
 */
suspend fun loadScreen(repository: AccessRepository, servers: c51, result: c51, requestCounter: c51) {
    val requestId = (requestCounter.value as Number).toInt()
    // A web login that came back on a verified app link is exchanged first (its failure leaves
    // the session as it was, and is shown).
    val refusal = try {
        repository.exchangeAppLink()
        null
    } catch (e: HttpException) {
        e.serverMessage ?: LOAD_FAILED
    } catch (e: Exception) {
        e.message ?: LOAD_FAILED
    }
    val cached = runCatching { repository.checkAuthState() }.getOrNull()
    if (requestId != (requestCounter.value as Number).toInt()) return
    if (refusal != null) {
        result.value = ErrorResult(refusal, ErrorCodes.Generic)
        return
    }
    if (cached == null) {
        if (result.value === Empty.INSTANCE) {
            result.value = SessionStateHolder.INSTANCE
        }
        return
    }
    publishLoaded(result, repository, cached, servers.value as List<*>?)
    refreshScreen(repository, servers.value as List<*>?, result, null)
    repository.keepProfiles()
}

/**
 * Reloads the subscription from the backend into a loaded state (FetchStateUpdater.kt's
 * fetchStateUpdater, over the screen's cells): when access ended while the VPN was up, onExpired
 * runs (it stops the VPN) and the status says so. Without servers the hosts shown are kept. A
 * reload that fails leaves the state and says so on the notice line; while another device holds
 * the access, the transfer step shows instead.
 */
suspend fun refreshScreen(repository: AccessRepository, servers: List<*>?, result: c51, onExpired: fd0?) {
    val fallback = result.value as? LoadedState ?: return
    var updated = false
    @Suppress("UNCHECKED_CAST")
    val cell = result as androidx.compose.runtime.MutableState<LoadState>
    @Suppress("UNCHECKED_CAST")
    val items = hr1.h(servers ?: fallback.data.hosts) as androidx.compose.runtime.MutableState<List<Any>>
    coroutineScope {
        fetchStateUpdater(fallback, ProfileRepository(repository), { onExpired?.a() }, { updated = true }, cell, items, cell)(this)
    }
    if (!updated) publishNotice(result, false, LOAD_FAILED)
    repository.deviceBinding?.let { result.value = it }
}

/** Binds this device under deviceName, then shows the session. */
suspend fun bindDevice(repository: AccessRepository, deviceName: String, servers: List<*>?, result: c51): Boolean =
    try {
        val snapshot = repository.resolveDevice(deviceName)
        if (result.value !is LoadedState) {
            result.value = Empty.INSTANCE
        }
        publishLoaded(result, repository, snapshot, servers)
        true
    } catch (e: Exception) {
        publishNotice(result, false, e.message ?: LOAD_FAILED)
        false
    }

/**
 * Moves the account of a recovery code onto this device (FetchStateJob: the check, any failure
 * read as its network-error message) and shows it; true when it worked.
 */
suspend fun redeemCode(
    repository: AccessRepository,
    code: String,
    locale: String?,
    force: Boolean,
    servers: List<*>?,
    result: c51,
): Boolean {
    val checked = hr1.h(null) as MutableState
    FetchStateJob(hostEntriesOf(servers).map { it.host }, repository, code, locale ?: Locale.getDefault().language.ifBlank { "ru" }, force, checked)
        .invokeSuspend()
    val message = try {
        (checked.value as? NetworkException)?.message ?: run {
            publishLoaded(result, repository, repository.loadState(), servers)
            return true
        }
    } catch (e: Exception) {
        e.message ?: LOAD_FAILED
    }
    // Before a session is shown (the start screen's backup code step), the refusal is the screen.
    if (result.value is LoadedState) publishNotice(result, false, message) else result.value = ErrorResult(message, ErrorCodes.Generic)
    return false
}

/**
 * A recovery check's result as the step shows it (FetchStateJob): a check answers no host list of
 * its own, so nothing of ids is kept within the whitelist hosts (set) or the transport (mode); the
 * result is published as it came.
 */
fun withWhitelist(result: CheckResult, ids: List<String>, set: Set<String>, mode: BypassMode): Any? = result

/** Starts a session for this install (an anonymous account when there is none) and shows it. */
suspend fun startSession(
    repository: AccessRepository,
    storedPreference: c51,
    storedMode: c51,
    servers: List<*>?,
    result: c51,
) {
    try {
        ContinuationLambda(repository, 0).invoke()
        storedMode.value = repository.getStoredMode()
        storedPreference.value = repository.getStoredPreference()
        val snapshot = repository.loadState()
        if (result.value !is LoadedState) {
            result.value = Empty.INSTANCE
        }
        publishLoaded(result, repository, snapshot, servers)
    } catch (e: Exception) {
        result.value = ErrorResult((e as? HttpException)?.serverMessage ?: LOAD_FAILED, ErrorCodes.Generic)
    }
}

/**
 * Prepares the access for the stored transport and asks the activity to start the VPN
 * (requestVpnStart(onReady, onError)). Without a session the onboarding consent is asked first
 * (requestConsent(proceed, onError)); once given, the access is created over the white-list
 * tunnel ([onboardAndStart], in scope). busy is cleared when the request ends.
 */
suspend fun prepareAndStart(
    scope: CoroutineScope,
    repository: AccessRepository,
    result: c51,
    busy: c51,
    requestVpnStart: ud0,
    requestConsent: ud0,
) {
    val outcome = try {
        repository.checkAccess()
    } catch (e: Exception) {
        AccessRepository.AccessError(e.message ?: LOAD_FAILED)
    }
    when (outcome) {
        null -> {
            val restore = object : fd0 {
                override fun a(): Any? {
                    publishStatus(result, Idle.INSTANCE)
                    busy.value = false
                    return Unit
                }
            }
            val proceed = object : fd0 {
                override fun a(): Any? {
                    scope.launch { onboardAndStart(repository, result, busy, requestVpnStart) }
                    return Unit
                }
            }
            val refused = object : qd0 {
                override fun i(a: Any?): Any? = restore.a()
            }
            requestConsent.h(proceed, refused)
        }
        is AccessRepository.AccessError -> {
            publishStatus(result, ProfileErrorInfo("vpn_profile_prepare_failed", outcome.message))
            busy.value = false
        }
        else -> {
            startVpn(result, busy, requestVpnStart)
        }
    }
}

/**
 * The white-list onboarding (OnboardingActivator): with the transport set to white lists, the
 * access is created through the olcRTC bootstrap tunnel (an anonymous account, its session and
 * profiles stored, the pending olcRTC profile written), the session shown and the VPN started; a
 * refusal shows its message with the retry.
 */
suspend fun onboardAndStart(repository: AccessRepository, result: c51, busy: c51, requestVpnStart: ud0) {
    repository.setBypassMode(BypassMode.OlcrtcWhitelist)
    result.value = Empty.INSTANCE
    val outcome = try {
        withContext(Dispatchers.IO) { OnboardingActivator(repository, repository.activationContext(null)).invoke() }
    } catch (e: Exception) {
        ActivationError2(OnboardingActivator.ERROR_ONBOARDING_RECOVERY_FAILED, e.message ?: LOAD_FAILED)
    }
    if (outcome is ActivationError2) {
        result.value = ErrorResult(outcome.message, ErrorCodes.Generic)
        busy.value = false
        return
    }
    try {
        publishLoaded(result, repository, repository.loadState(), null)
    } catch (e: Exception) {
        result.value = ErrorResult(e.message ?: LOAD_FAILED, ErrorCodes.Generic)
        busy.value = false
        return
    }
    startVpn(result, busy, requestVpnStart)
}

/** Shows the connecting status and asks the activity to start the VPN; busy is cleared when it ends. */
private fun startVpn(result: c51, busy: c51, requestVpnStart: ud0) {
    publishStatus(result, ProfileEmpty.INSTANCE)
    val onReady = object : fd0 {
        override fun a(): Any? {
            busy.value = false
            return Unit
        }
    }
    val onError = object : qd0 {
        override fun i(a: Any?): Any? {
            publishStatus(result, ProfileErrorInfo("vpn_start_failed", a?.toString() ?: LOAD_FAILED))
            busy.value = false
            return Unit
        }
    }
    requestVpnStart.h(onReady, onError)
}

/**
 * After an error (or the fallback offer), waits the next of VpnConnectionUtilsKt.retryDelays and puts
 * the status back to Idle so that the user can connect again; each wait counts in retryCount, which
 * a connection and the user's retry reset; past the last delay the error stays.
 */
suspend fun settleAfterError(result: c51, busy: c51, retryCount: c51) {
    val attempt = (retryCount.value as Number).toInt()
    val delays = VpnConnectionUtilsKt.retryDelays
    if (attempt >= delays.size) return
    delay((delays[attempt] as Number).toLong())
    val loaded = result.value as? LoadedState ?: return
    if (busy.value == true) return
    val status = loaded.data.status
    if (status is ProfileErrorInfo || status is FailedState) {
        retryCount.value = attempt + 1
        publishStatus(result, Idle.INSTANCE)
    }
}

/** Calls a screen's completion callback (a Function0 or a Function1 given ok) if there is one. */
private fun report(onDone: Any?, ok: Boolean) {
    when (onDone) {
        is qd0 -> onDone.i(ok)
        is fd0 -> if (ok) onDone.a()
        is Function1<*, *> -> @Suppress("UNCHECKED_CAST") (onDone as Function1<Any?, Any?>).invoke(ok)
        is Function0<*> -> if (ok) onDone.invoke()
    }
}

/** Reloads the subscription on the activity's return; refreshing is cleared when it ends. */
fun launchResumeRefresh(scope: CoroutineScope, repository: AccessRepository, servers: c51, result: c51, stopVpn: fd0, refreshing: c51) {
    scope.launch {
        try {
            refreshScreen(repository, servers.value as List<*>?, result, stopVpn)
        } finally {
            refreshing.value = false
        }
    }
}

/** Runs the first load again (see [loadScreen]): the retry of an error or of a screen without a session. */
fun launchLoad(scope: CoroutineScope, repository: AccessRepository, servers: List<*>?, result: c51, requestCounter: c51) {
    scope.launch { loadScreen(repository, hr1.h(servers), result, requestCounter) }
}

/** Reloads the subscription and hosts; onDone (if any) learns whether the screen is loaded. */
fun launchRefresh(scope: CoroutineScope, repository: AccessRepository, servers: List<*>?, result: c51, onDone: Any?) {
    scope.launch {
        refreshScreen(repository, servers, result, null)
        report(onDone, result.value is LoadedState)
    }
}

/** Starts the session (see [startSession]), then the free trial ([startTrial]); every start counts in retryCount. */
fun launchStartSession(
    scope: CoroutineScope,
    repository: AccessRepository,
    storedPreference: c51,
    storedMode: c51,
    servers: List<*>?,
    result: c51,
    retryCount: c51,
    onDone: Any?,
) {
    retryCount.value = (retryCount.value as Number).toInt() + 1
    scope.launch {
        startSession(repository, storedPreference, storedMode, servers, result)
        if (result.value is LoadedState) startTrial(repository, result)
        report(onDone, result.value is LoadedState)
    }
}

/** Binds this device (see [bindDevice]). */
fun launchBindDevice(scope: CoroutineScope, repository: AccessRepository, deviceName: String, servers: List<*>?, result: c51, onDone: Any?) {
    scope.launch { report(onDone, bindDevice(repository, deviceName, servers, result)) }
}

/** Redeems a recovery code (see [redeemCode]). */
fun launchRedeem(
    scope: CoroutineScope,
    repository: AccessRepository,
    code: String,
    locale: String?,
    force: Boolean,
    servers: List<*>?,
    result: c51,
    onDone: Any?,
) {
    scope.launch { report(onDone, redeemCode(repository, code, locale, force, servers, result)) }
}

/**
 * Sends the sign-in code to email (purpose: the email step's mode) through the code login
 * (ObserverJob kind 0); a refusal shows its message with the retry, a sent code leaves the code
 * step shown.
 */
fun launchSendCode(scope: CoroutineScope, repository: AccessRepository, email: String, purpose: String, result: c51) {
    scope.launch {
        val target = hr1.h(null)
        val job = ObserverJob(CodeEntryState("email", email, null), email, repository, purpose, target, null)
        @Suppress("UNCHECKED_CAST")
        (job as suspend CoroutineScope.() -> Any?).invoke(this)
        val state = target.value
        if (state is CodeEntryState) {
            result.value = ErrorResult(state.message ?: LOAD_FAILED, ErrorCodes.Generic)
        }
    }
}

/**
 * Confirms the e-mailed code (AccessRepository.verifyEmailCode) and shows the session it gives, or,
 * protecting this account (ProtectCurrent, ProtectRequired), the e-mail-linked step with the
 * account's recovery code ([issueRecoveryCode]); a wrong code shows the backend's refusal, which
 * the onboarding shows under the code step.
 */
fun launchVerifyEmail(scope: CoroutineScope, repository: AccessRepository, email: String, code: String, purpose: String, servers: List<*>?, result: c51) {
    scope.launch {
        try {
            repository.verifyEmailCode(email, code, purpose)
            if (purpose == EmailFlowMode.ProtectCurrent.name || purpose == EmailFlowMode.ProtectRequired.name) {
                result.value = EmailLinkedStepState(email, issueRecoveryCode(repository))
                return@launch
            }
            val snapshot = repository.loadState()
            if (result.value !is LoadedState) {
                result.value = Empty.INSTANCE
            }
            publishLoaded(result, repository, snapshot, servers)
        } catch (e: HttpException) {
            result.value = ErrorResult(e.serverMessage ?: e.message ?: LOAD_FAILED, ErrorCodes.Generic)
        } catch (e: Exception) {
            result.value = ErrorResult(e.message ?: LOAD_FAILED, ErrorCodes.Generic)
        }
    }
}

/** A new recovery code for the account (the previous one stops working), or null when none came. */
suspend fun issueRecoveryCode(repository: AccessRepository): String? =
    try {
        repository.issueRecoveryCode()
    } catch (e: Exception) {
        null
    }

/**
 * The backup-code steps' "create a code": a new recovery code, shown by show(the step's next state)
 * on the e-mail-linked step, or (protectedStep) in the protected step's backup-code card; nothing
 * changes when none came.
 */
fun launchRecoveryCode(scope: CoroutineScope, repository: AccessRepository, email: String, protectedStep: Boolean, show: qd0) {
    scope.launch {
        val code = issueRecoveryCode(repository) ?: return@launch
        show.i(if (protectedStep) ProtectedStepState(email, RecoveryCode(code, true)) else EmailLinkedStepState(email, code))
    }
}

/**
 * The fallback offer taken through the white lists (its route RestrictedBootstrap): preparing and
 * busy while the restricted bootstrap runs (SuspendTaskStep 4 over
 * AccessRepository.requestRestrictedAccess); when it leaves the access ready (preparing) the
 * attempt starts (start), else its status is shown (the FailedState offer again, or the error).
 */
@Suppress("UNCHECKED_CAST")
fun launchRestrictedBootstrap(scope: CoroutineScope, repository: AccessRepository, result: c51, busy: c51, start: () -> Any?) {
    busy.value = true
    publishStatus(result, ProfileMode.INSTANCE)
    scope.launch {
        val status = coroutineScope(SuspendTaskStep(repository, null, null, 4) as suspend CoroutineScope.() -> Any?)
        busy.value = false
        if (status is ProfileMode) start() else publishStatus(result, status as AccessResult)
    }
}

/** Prepares the access and starts the VPN (see [prepareAndStart]). */
fun launchPrepareAndStart(scope: CoroutineScope, repository: AccessRepository, result: c51, busy: c51, requestVpnStart: ud0, requestConsent: ud0) {
    scope.launch { prepareAndStart(scope, repository, result, busy, requestVpnStart, requestConsent) }
}

/**
 * The whitelist check's reading of AccessRepository.checkAccess: null when the access is ready and
 * the VPN can be started, an [ErrorResult] with the message otherwise (no session yet, or an
 * [AccessRepository.AccessError]).
 */
fun whitelistOutcome(access: Any?): Any? =
    when (access) {
        is PermissionEvent -> null
        is AccessRepository.AccessError -> ErrorResult(access.message, ErrorCodes.RestrictedBootstrap)
        null -> ErrorResult(NO_SESSION, ErrorCodes.Generic)
        else -> access
    }

private const val NO_SESSION =
    "\u0421\u043d\u0430\u0447\u0430\u043b\u0430 \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u0435 \u0434\u043e\u0441\u0442\u0443\u043f"

/** The time an attempt starts (elapsedRealtime: not moved by wall-clock changes). */
fun attemptStartTime(): Long = SystemClock.elapsedRealtime()
