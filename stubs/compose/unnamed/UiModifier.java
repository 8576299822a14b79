package unnamed;

/**
 * Compose's Modifier under a third name (see u21 and Modifier): the type that the stand-in's
 * modifier helpers give back, so a chain built by them is a UiModifier, a Modifier and a u21.
 */
public interface UiModifier extends Modifier {
}
