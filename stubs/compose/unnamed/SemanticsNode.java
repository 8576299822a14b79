package unnamed;

/** Compose's SemanticsNode (a node of the semantics tree); the stand-in writes semantics onto views, so nothing is asked of it here. */
public class SemanticsNode {
}
