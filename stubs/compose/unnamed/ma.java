package unnamed;

/** Stand-in for Compose's AnnotatedString: the plain text (no spans); f is text under its shortened name. */
public final class ma {
    public final String text;

    public ma(String text) {
        this.text = text;
    }

    public ma(java.util.List spans, String text) {
        this(text);
    }

    public String getF() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
