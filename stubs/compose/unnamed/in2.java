package unnamed;

/** WorkManager's worker foreground statics: a is getForegroundInfo (context, worker). Declared only. */
public final class in2 {
    private in2() {
    }

    public static Object a(Object context, ex0 worker) {
        return null;
    }
}
