package unnamed;

/** Compose's IndicationNodeFactory under a changed name; no member is called. */
public interface OptionalFactory {
}
