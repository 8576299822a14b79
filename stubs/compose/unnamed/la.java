package unnamed;

/** Compose's AnnotatedString.Range under a shortened name: an item over start..end. */
public final class la {
    public la(int start, int end, Object item) {
    }
}
