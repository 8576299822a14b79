package unnamed;

/** Compose foundation's FocusInteraction.Focus; nothing is asked of it here. */
public class FocusSignal {
}
