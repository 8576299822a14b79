package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * VpnSessionManager's state: the package names the running tunnel was built for (its allowed
 * applications); empty when the tunnel carries every app or no tunnel runs.
 */
public final class AllowedApps {
    public volatile Set packages = Collections.emptySet();
}
