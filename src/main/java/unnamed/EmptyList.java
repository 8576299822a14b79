package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.EmptyList under a changed name: e is the shared empty list.
 */
public final class EmptyList {
    public static final List e = CollectionsKt.emptyList();

    private EmptyList() {
    }
}
