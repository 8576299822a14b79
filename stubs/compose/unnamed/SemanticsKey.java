package unnamed;

/**
 * Compose's SemanticsPropertyKey as the stand-in has it: a named key (see SemanticsKeys).
 */
public class SemanticsKey {
    public final String name;

    public SemanticsKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
