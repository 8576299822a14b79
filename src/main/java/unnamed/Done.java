package unnamed;

import kotlin.Unit;

/**
 * kotlin.Unit under another name: value is Unit.INSTANCE.
 */
public final class Done {
    public static final Unit value = Unit.INSTANCE;

    private Done() {
    }
}
