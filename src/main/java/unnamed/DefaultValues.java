/*
 * Holds a single int constant, DEFAULT, fixed at zero when the class initializes.
 */
package unnamed;

public abstract class DefaultValues {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        int value = AlphaColor.alpha;
    }
}
