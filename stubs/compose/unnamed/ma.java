package unnamed;

/** Stand-in for Compose's AnnotatedString: the plain text (no spans). */
public final class ma {
    public final String text;

    public ma(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
