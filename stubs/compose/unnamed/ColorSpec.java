package unnamed;

/** Compose's ColorProducer as a text element holds it; nothing is asked of it here. */
public class ColorSpec {
}
