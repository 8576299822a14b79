package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's empty list (CollectionsKt.emptyList()) under a changed name. */
public final class EmptyListHolder {
    public static final List EMPTY = CollectionsKt.emptyList();

    private EmptyListHolder() {
    }
}
