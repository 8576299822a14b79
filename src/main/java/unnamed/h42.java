package unnamed;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt (the StringsJVM part) under its shortened name: t is startsWith and p is
 * equals with ignoreCase set (R8 dropped the constant true argument).
 */
public final class h42 {
    private h42() {
    }

    /** startsWith: whether text begins with prefix. */
    public static boolean t(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** equals(other, ignoreCase = true); two nulls are equal, one null is not. */
    public static boolean p(String text, String other) {
        return StringsKt.equals(text, other, true);
    }
}
