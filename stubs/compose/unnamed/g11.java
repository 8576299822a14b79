package unnamed;

/**
 * Compose statics under a shortened holder: e is CompositionLocalProvider(value, content), c is
 * Color(argb long), E is painterResource(id), q and r are the label lambdas of a primary button and
 * a text button below it (ComposableSingletons; their texts are a guess, see MathUtils).
 */
public final class g11 {
    public static final ut q = h5.Label.lambda(-1402830185, "\u041f\u0435\u0440\u0435\u043d\u0435\u0441\u0442\u0438 \u0434\u043e\u0441\u0442\u0443\u043f");
    public static final ut r = h5.Label.lambda(-1402830184, "\u041d\u0435 \u043f\u0435\u0440\u0435\u043d\u043e\u0441\u0438\u0442\u044c");

    private g11() {
    }

    public static void e(th1.Provided value, ut content, ne0 composer, int changed) {
        composer.provide(new Object[] {value}, content);
    }

    public static long c(long argb) {
        return Colors.fromArgb(argb);
    }

    public static ImagePainter E(int resId, ne0 composer, int changed) {
        return new ImagePainter(resId);
    }
}
