package unnamed;

/** Compose's InteractionSource under another name: what a text field's container is told about focus and presses (see EmptyMarker.render). */
public interface ContentState {
}
