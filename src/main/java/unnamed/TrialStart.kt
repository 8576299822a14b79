package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The start step's free trial ("start free", FreeTrialStep's button: SessionLaunchAction, which the
 * screen builds with the distribution channel), run once the session it starts is loaded.
 */

/**
 * Reads the server clock (SettingsManager: three GET /mobile/time readings, their median; without
 * an answer its message goes on the notice line and no trial is asked), then asks for the
 * automatic trial for this install with the activator Task2 kind 16 builds; what it ended in goes
 * on the notice line. On this build's "direct" channel it ends TrialUnavailable, before any trial
 * call reaches the backend.
 */
suspend fun startTrial(repository: AccessRepository, result: c51) {
    val clock = withContext(Dispatchers.IO, SettingsManager(repository))
    if (clock is ErrorResult) {
        publishNotice(result, false, clock.message)
        return
    }
    val activator = Task2(16, HttpTransport(30000, null)).invoke() as TrialActivator? ?: return
    val outcome = withContext(Dispatchers.IO) { activator.activate(InstallInfo(repository.getInstallId())) }
    publishNotice(result, false, trialMessage(outcome))
}

/** The notice line's text for a trial's end (no end grants a trial in this build). */
fun trialMessage(outcome: TrialResult): String = when (outcome) {
    is TrialResult.NotOffered -> TRIAL_NOT_OFFERED
    is TrialResult.TrialUnavailable -> TRIAL_UNAVAILABLE
    is TrialResult.ProviderUnavailable -> TRIAL_PROVIDER_DOWN
    is TrialResult.UpdateRequired -> TRIAL_UPDATE_NEEDED
}

private const val TRIAL_NOT_OFFERED =
    "\u041f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434 \u0441\u0435\u0439\u0447\u0430\u0441 \u043d\u0435 \u043f\u0440\u0435\u0434\u043b\u0430\u0433\u0430\u0435\u0442\u0441\u044f"
private const val TRIAL_UNAVAILABLE =
    "\u0410\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438\u0439 \u043f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u0432 \u044d\u0442\u043e\u0439 \u0432\u0435\u0440\u0441\u0438\u0438 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f"
private const val TRIAL_PROVIDER_DOWN =
    "\u041f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430 \u0441\u0435\u0439\u0447\u0430\u0441 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u043f\u043e\u0437\u0436\u0435."
private const val TRIAL_UPDATE_NEEDED =
    "\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435, \u0447\u0442\u043e\u0431\u044b \u043d\u0430\u0447\u0430\u0442\u044c \u043f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434"
