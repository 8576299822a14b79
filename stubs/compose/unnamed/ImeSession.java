package unnamed;

/** The text field's IME session as the key input marks it: restartRequested. */
public class ImeSession {
    public boolean restartRequested;
}
