package unnamed;

/** Compose UI's Modifier.Node as a node chain walk reads it (kind sets, parent, attached). */
public class ChainNode {
    public int kindSet;
    public int aggregateKindSet;
    public ChainNode parent;
    public boolean attached;
}
