package unnamed;

/** kotlinx.coroutines' BufferedChannel statics: H is getOrThrow of a channel result. Declared only. */
public final class nn {
    private nn() {
    }

    public static Object H(Object result) {
        return null;
    }
}
