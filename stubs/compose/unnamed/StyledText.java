package unnamed;

/** Compose's AnnotatedString: the (text) constructor and the text (value). */
public final class StyledText {
    public String value;
    /** AnnotatedString.text and subSequence(start, end) (declared only). */
    public String text;

    public StyledText(String text) {
    }

    public StyledText subSequence(int start, int end) {
        return null;
    }
}
