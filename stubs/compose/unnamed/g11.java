package unnamed;

/**
 * Compose statics under a shortened holder: e is CompositionLocalProvider(value, content), c is
 * Color(argb long), E is painterResource(id), q and r are the label lambdas of a primary button and
 * a text button below it (ComposableSingletons: ActionDialogLambda's labels 11 and 12).
 */
public final class g11 {
    public static final ut q = new ut(-1402830185, false, new ActionDialogLambda(11));
    public static final ut r = new ut(-1402830184, false, new ActionDialogLambda(12));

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
