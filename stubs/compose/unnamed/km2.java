package unnamed;

/** Compose's TypefaceDirtyTracker under its shortened name: a resolved result over the previous one; its current value (c). */
public final class km2 {
    public Object c;

    public km2(Object result, km2 previous) {
    }
}
