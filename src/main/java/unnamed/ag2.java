package unnamed;

import kotlin.Unit;

/**
 * kotlin.Unit under its shortened name: a is Unit.INSTANCE.
 */
public final class ag2 {
    public static final Unit a = Unit.INSTANCE;

    private ag2() {
    }
}
