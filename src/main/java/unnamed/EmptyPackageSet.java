package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/**
 * kotlin.collections.EmptySet under a changed name: instance is the shared empty set.
 */
public final class EmptyPackageSet {
    public static final Set instance = SetsKt.emptySet();

    private EmptyPackageSet() {
    }
}
