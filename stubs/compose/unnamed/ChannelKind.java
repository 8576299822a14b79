package unnamed;

/** Compose's SelectionHandleInfoKey (KEY). */
public final class ChannelKind {
    /**
     * Null here, unlike Compose's defined key.
     */
    public static SemanticsKey KEY;

    private ChannelKind() {
    }
}
