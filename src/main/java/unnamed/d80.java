package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.EmptyList under a shortened name: e is the shared empty list.
 */
public final class d80 {
    public static final List e = CollectionsKt.emptyList();

    private d80() {
    }
}
