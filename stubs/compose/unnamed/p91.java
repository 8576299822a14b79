package unnamed;

/** kotlinx.coroutines flow statics: e is the NopCollector. */
public final class p91 {
    public static ia0 e;

    private p91() {
    }
}
