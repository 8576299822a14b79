package unnamed;

/**
 * Compose ui's AndroidClipboardManager under a changed name, as ActionBlock casts the clipboard
 * (RecoveryStep) to it: b puts an AnnotatedString's text on the clipboard. The stand-in's
 * clipboard (jr) implements it.
 */
public interface c4 extends RecoveryStep {
    default void b(ma text) {
        setText(text.text);
    }
}
