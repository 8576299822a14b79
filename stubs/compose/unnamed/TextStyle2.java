package unnamed;

/** The three horizontal styles DefaultStyles shares: START, END and CENTER, distinct constants. */
public final class TextStyle2 {
    public static final TextStyle2 START = new TextStyle2();
    public static final TextStyle2 END = new TextStyle2();
    public static final TextStyle2 CENTER = new TextStyle2();

    private TextStyle2() {
    }
}
