package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/**
 * kotlin.collections.EmptySet under a shortened name: e is the shared empty set.
 */
public final class h80 {
    public static final Set e = SetsKt.emptySet();

    private h80() {
    }
}
