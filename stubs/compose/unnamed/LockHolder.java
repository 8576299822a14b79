package unnamed;

/** The lock object each StateHolder makes for itself; nothing asked of it. */
public final class LockHolder {
}
