package unnamed;

/** Compose statics under a shortened holder: e is CompositionLocalProvider(value, content). */
public final class g11 {
    private g11() {
    }

    public static void e(th1.Provided value, ut content, ne0 composer, int changed) {
        composer.provide(new Object[] {value}, content);
    }
}
