package unnamed;

/** Compose UI's FocusStateImpl (the states a focus listener is told). */
public enum FocusStatus {
    ActiveParent,
    Inactive
}
