package unnamed;

/**
 * The kind of status a screen reports to TaskCoroutine kind 3: None (nothing to show) puts the
 * screen's result back to Empty; the callers name no other kind.
 */
public enum StatusKind {
    None
}
