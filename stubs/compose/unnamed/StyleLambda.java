package unnamed;

/** A merged lambda over TextLayoutNode (kinds 0 and 1); its bodies are in no file. */
public final class StyleLambda {
    public StyleLambda(TextLayoutNode node, int kind) {
    }
}
