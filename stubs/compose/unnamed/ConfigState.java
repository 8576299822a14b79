package unnamed;

/** Compose's TextFieldValue, the states a StateTransitionGuard forwards; nothing asked of it here. */
public class ConfigState {
}
