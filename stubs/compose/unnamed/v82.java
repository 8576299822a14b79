package unnamed;

/** Material 3's TextField restart lambda: its arguments and changed flags. */
public final class v82 implements ud0 {
    public v82(CharSequence text, ud0 content, f92 position, vd0 label, ud0 placeholder, ud0 supporting, boolean layoutFlag, boolean enabled, boolean isError, pn0 interactionSource, mf1 padding, s82 colors, ut container, int changed, int changed1) {
    }

    @Override
    public Object h(Object composer, Object changed) {
        return null;
    }
}
