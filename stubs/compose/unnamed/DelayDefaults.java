package unnamed;

import android.view.ViewConfiguration;

/** Compose foundation's TapIndicationDelay: the platform tap timeout, read from ViewConfiguration. */
public final class DelayDefaults {
    public static final long delayMillis = ViewConfiguration.getTapTimeout();

    private DelayDefaults() {
    }
}
