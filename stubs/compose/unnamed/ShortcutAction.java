package unnamed;

/** A merged lambda running a key command on a KeyContext (kind 16); its body is in no file. */
public final class ShortcutAction {
    public ShortcutAction(KeyCommand command, KeyHandler handler, oq1 handled, int kind) {
    }

    public void apply(KeyContext context) {
    }
}
