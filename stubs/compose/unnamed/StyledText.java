package unnamed;

/** Compose's AnnotatedString: the (text) constructor and the text (value). */
public final class StyledText {
    public String value;

    public StyledText(String text) {
    }
}
