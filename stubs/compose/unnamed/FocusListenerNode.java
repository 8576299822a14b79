package unnamed;

/** Compose UI's FocusEventModifierNode (told of focus state changes). */
public interface FocusListenerNode {
    void onFocusStateChanged(FocusStatus state);
}
