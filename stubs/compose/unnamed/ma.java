package unnamed;

/** Stand-in for Compose's AnnotatedString: the plain text (no spans). */
public final class ma {
    public final String text;

    public ma(String text) {
        this.text = text;
    }

    public ma(java.util.List spans, String text) {
        this(text);
    }

    /** text under its shortened name. */
    public String getF() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
