package unnamed;

/** Compose's Composer.Empty under another holder: empty is the marker of an empty slot (yu.a). */
public final class ComposerConstants {
    public static final Object empty = yu.a;

    private ComposerConstants() {
    }
}
