package unnamed;

import java.time.Instant;

/**
 * Answer of an offline activation import (MainActivityActionHandler kind 12) whose package was
 * verified and staged under offline_activation_pending_*: its id and expiry.
 */
public final class ActivationSuccess {
    public final String packageId;
    public final Instant expiresAt;

    public ActivationSuccess(String packageId, Instant expiresAt) {
        this.packageId = packageId;
        this.expiresAt = expiresAt;
    }
}
