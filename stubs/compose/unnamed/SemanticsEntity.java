package unnamed;

/** Compose's SemanticsConfiguration as a semantics block fills it; enabled is its merge flag. */
public final class SemanticsEntity {
    public boolean enabled;
}
