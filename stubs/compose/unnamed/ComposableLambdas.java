package unnamed;

/** Compose runtime statics under another holder: updateChangedFlags is yn2.G. */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static int updateChangedFlags(int flags) {
        return yn2.G(flags);
    }

    /** androidx.core's bundleOf(pairs), a plain shell. */
    public static android.os.Bundle bundleOf(kotlin.Pair... pairs) {
        return null;
    }
}
