package unnamed;

/**
 * Compose ui's composition locals under a shortened holder: e is LocalClipboardManager, which
 * ContentHost provides with the activity's clipboard. Outside it the stand-in's default is a
 * clipboard bound to the application context once one is known (ov.bind, called by the first text
 * field that has a view), else an in-memory one.
 */
public final class ov {
    static android.content.Context appContext;

    public static final p32 e = new p32(new fd0() {
        @Override
        public Object a() {
            return new jr(appContext);
        }
    });

    private ov() {
    }

    /** Remembers the application context for the clipboard default. */
    public static void bind(android.content.Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
