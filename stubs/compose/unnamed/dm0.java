package unnamed;

/** Material 3's InputPhase. */
public enum dm0 {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty
}
