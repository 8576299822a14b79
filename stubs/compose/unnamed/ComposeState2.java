package unnamed;

/** Compose foundation's TextFieldState as the key input clears it: value. */
public class ComposeState2 {
    public Object value;
}
