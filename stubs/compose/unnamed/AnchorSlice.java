package unnamed;

/**
 * Compose's Arrangement.Horizontal under a changed name (ComposeBlockLambda's row arrangement):
 * the stand-in's arrangements (LayoutAlignment, e.g. Arrangements.START and END) are its values.
 */
public interface AnchorSlice {
}
