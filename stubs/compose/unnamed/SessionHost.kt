package unnamed

/** What holds the active text-input session (Compose's platform text input host): activeSession. */
interface SessionHost {
    val activeSession: MutableState
}
