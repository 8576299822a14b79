package unnamed;

/** Compose foundation's TextFieldPreparedSelection: the selection and text a shortcut leaves. */
public class KeyContext {
    public long selection;
    public ma textValue;

    public KeyContext(ConfigState value, SessionState offsetMapping, Object layout, ComposeState2 state) {
    }
}
