package unnamed;

/**
 * Compose's pointerInput modifier under a shortened holder: a(m, key, handler). The stand-in's
 * views take taps through click listeners, so the handler is not run; the modifier is m.
 */
public final class y52 {
    private y52() {
    }

    public static UiModifier a(u21 modifier, Object key, Object handler) {
        return Modifiers.then(modifier, s -> {
        });
    }
}
