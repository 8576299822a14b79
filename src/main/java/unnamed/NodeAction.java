/*
 * ActionNode whose DEFAULT, built from (0, 2, 1), has primary 0 and secondary 2, because flag bit
 * 1 zeroes primary. execute invokes the Invokable in exec slot 0 with the NodeReference in slot 1.
 */
package unnamed;

public final class NodeAction extends ActionNode {
    public static final NodeAction DEFAULT = new NodeAction(0, 2, 1);

    @Override
    public final void execute(ExecContext exec, NodeApplier applier, Buffer2 buffer, Sink sink, Checkpoint checkpoint) {
        Invokable callback = (Invokable) exec.get(0);
        NodeReference reference = (NodeReference) exec.get(1);
        callback.invoke(reference);
    }

    public NodeAction(int primary, int secondary, int flags) {
        super(primary, secondary, flags);
    }
}
