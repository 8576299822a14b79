package unnamed;

/**
 * R8 outlines of Kotlin string templates under a changed name.
 */
public final class StringConcat {
    private StringConcat() {
    }

    /** prefix + value + suffix. */
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** firstLabel + first + secondLabel + second, e.g. "index: 3, size: 2". */
    public static String join(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }
}
