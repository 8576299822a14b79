package unnamed;

/** Compose foundation's PressInteraction.Press; nothing is asked of it here. */
public class PressSignal {
}
