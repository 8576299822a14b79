package unnamed;

import kotlin.Unit;

/**
 * kotlin.Unit under its shortened name: a (and instance) is Unit.INSTANCE.
 */
public final class ag2 {
    public static final Unit a = Unit.INSTANCE;
    public static final Unit instance = Unit.INSTANCE;

    private ag2() {
    }
}
