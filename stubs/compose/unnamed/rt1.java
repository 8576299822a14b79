package unnamed;

/** Compose's RoundedCornerShape factory under a shortened holder: a(dp) is RoundedCornerShape(size). */
public final class rt1 {
    private rt1() {
    }

    public static RoundedShape a(float cornerDp) {
        return Shapes.rounded(cornerDp);
    }
}
