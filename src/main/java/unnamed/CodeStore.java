package unnamed;

/**
 * A backup code shown once after it was issued (ScreenContent kind 0): text is the code put on the
 * clipboard by "\u0421\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0438 \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c", result the value handed to the card's action when the user goes on
 * (copied or not).
 */
public final class CodeStore {
    public final String text;
    public final Object result;

    public CodeStore(String text, Object result) {
        this.text = text;
        this.result = result;
    }
}
