/*
 * Base for nodes that carry two int values and do their work in execute; subclasses must implement
 * execute, while prepare returns null unless overridden. toString reports the class name obtained
 * through ClassReflector, or an empty string when that name is null.
 */
package unnamed;

public abstract class ActionNode {
    public final int primary;
    public final int secondary;

    public ActionNode(int primary, int secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    // a set bit in flags replaces the matching value with 0
    public ActionNode(int primary, int secondary, int flags) {
        // Bit 1 zeroes primary and bit 2 zeroes secondary, so (5, 7, 3) stores 0 and 0, and (5, 7,
        // 2) stores 5 and 0.
        this((flags & 1) != 0 ? 0 : primary, (flags & 2) != 0 ? 0 : secondary);
    }

    public abstract void execute(ExecContext exec, NodeApplier host, Buffer2 state, Sink results, Checkpoint parent);

    public ActionResult prepare(ExecContext exec) {
        return null;
    }

    @Override
    public final String toString() {
        SourceMetadata kClass = ClassReflector.classOf(getClass());
        String ref = kClass.getName();
        String stringValue = ref != null ? ref : "";
        return stringValue;
    }
}
