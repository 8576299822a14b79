package unnamed;

/** Compose's Spacer under a shortened holder: b(composer, modifier) (see Spacers). */
public final class ot1 {
    private ot1() {
    }

    public static void b(ne0 composer, u21 modifier) {
        Spacers.spacer(composer, modifier);
    }

    /** RoundRect.isSimple (a plain shell). */
    public static boolean r(nt1 roundRect) {
        return false;
    }
}
