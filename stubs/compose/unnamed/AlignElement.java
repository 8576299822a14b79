package unnamed;

/** Compose's BoxChildData element: the child's place in its Box, and whether it fills the Box. */
public final class AlignElement extends Modifiers.Element {
    public AlignElement(LayoutAlignment alignment, boolean matchParentSize) {
        super(s -> {
            s.gravity = alignment.gravity;
            if (matchParentSize) {
                s.fillWidth = 1f;
                s.fillHeight = 1f;
            }
        });
    }
}
