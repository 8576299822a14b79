package unnamed;

/** Compose foundation's LegacyTextFieldState as the selection drag reads it: its layout and the three handle flags. */
public abstract class EditorState {
    public gg1 showStartHandle;
    public gg1 showEndHandle;
    public gg1 showCursorHandle;

    public abstract TextPositionMapper layoutResult();
}
