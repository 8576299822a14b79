package unnamed;

/** Stand-in for Compose's semantics Role (0 is Button). */
public final class SemanticRole {
    public final int value;

    public SemanticRole(int value) {
        this.value = value;
    }
}
