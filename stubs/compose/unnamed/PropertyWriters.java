package unnamed;

/** The graphics-layer property writes kind 26 makes (write). */
public final class PropertyWriters {
    public static void write(PropertyReceiver receiver, int flags) {
    }
}
