package unnamed;

/** Compose's Spacer under a shortened holder: b(composer, modifier) (see Spacers); r(roundRect) is RoundRect.isSimple. */
public final class ot1 {
    private ot1() {
    }

    public static void b(ne0 composer, u21 modifier) {
        Spacers.spacer(composer, modifier);
    }

    public static boolean r(nt1 roundRect) {
        return false;
    }
}
