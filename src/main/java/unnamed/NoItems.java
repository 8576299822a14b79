package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin.collections.EmptyList under a changed name: INSTANCE is the stdlib's empty list. */
public final class NoItems {
    public static final List INSTANCE = CollectionsKt.emptyList();

    private NoItems() {
    }
}
