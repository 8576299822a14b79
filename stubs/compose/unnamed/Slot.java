package unnamed;

/**
 * The handle of one delegated semantics property of Compose's SemanticsPropertiesKt (a
 * KProperty), as SemanticsUtils.slots holds them; the callers only index them.
 */
public final class Slot {
    public final String name;

    public Slot(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
