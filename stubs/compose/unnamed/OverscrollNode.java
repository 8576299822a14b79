package unnamed;

/** Compose foundation's overscroll Modifier.Node as Task2LibraryParts kind 20 sets it up: config and controller; declared only. */
public class OverscrollNode extends NodeBase {
    public OverscrollConfig config;
    public OverscrollController controller;
}
