package unnamed;

/** Compose's AnnotatedString: the (text) constructor. */
public final class StyledText {
    public StyledText(String text) {
    }
}
