package unnamed

/** StartedWhileSubscribed's command lambda; LifecycleRepeater is that lambda. */
typealias d32 = LifecycleRepeater
