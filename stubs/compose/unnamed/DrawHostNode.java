package unnamed;

/** A Compose draw Modifier.Node whose draw a Task2LibraryParts kind invalidates; nothing is asked of it here. */
public class DrawHostNode extends NodeBase {
}
