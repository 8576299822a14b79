/*
 * Holds one shared CodecHolder, built once when the class loads.
 */
package unnamed;

public abstract class CodecDefaults {
    public static final CodecHolder DEFAULT;

    static {
        final pp0 builder = new pp0(18);
        DEFAULT = new CodecHolder(builder);
    }
}
