package unnamed;

/** kotlin.text's HexFormat byte-to-two-digits table (each int packs the two digit bytes); declared only. */
public final class Base64Tables {
    public static int[] TABLE;

    private Base64Tables() {
    }
}
