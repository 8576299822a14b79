package unnamed;

import android.view.KeyEvent;
import java.util.List;

/** Compose foundation's TextFieldKeyInput: its state, key bindings, dead keys, IME session and applyCommands. */
public abstract class KeyHandler {
    public ComposeState2 composeState;
    public boolean enabled;
    public DeadKeyState deadKeys;
    public Bindings bindings;
    public ConfigState config;
    public SessionState session;
    public Layout layout;
    public Updates updates;
    public ImeSession ime;

    public abstract void applyCommands(List commands);

    /** The KeyMapping: lookup(event). */
    public interface Bindings {
        KeyCommand lookup(KeyEvent event);
    }

    /** The text layout state: createMapper (the preferred-x cache). */
    public interface Layout {
        Object createMapper();
    }

    /** Where a changed value goes: emit (onValueChange). */
    public interface Updates {
        void emit(ConfigState value);
    }
}
