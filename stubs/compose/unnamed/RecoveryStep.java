package unnamed;

/**
 * Compose ui's ClipboardManager interface under a changed name (the value of LocalClipboardManager,
 * ov.e): ScreenContent's backup-code card and SettingsSectionContent's details row hold it and copy
 * text through it. The stand-in's clipboard (jr) implements it.
 */
public interface RecoveryStep {
    /** Puts plain text on the clipboard. */
    void setText(String text);
}
