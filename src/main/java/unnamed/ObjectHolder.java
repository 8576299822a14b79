/*
 * Holder for any object; EMPTY holds one shared, otherwise unreferenced Object.
 */
package unnamed;

public final class ObjectHolder extends AbstractHolder {
    public static final ObjectHolder EMPTY;

    static {
        EMPTY = new ObjectHolder(new Object());
    }

    public ObjectHolder(Object object) {
        super(object);
    }
}
