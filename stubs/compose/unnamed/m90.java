package unnamed;

/** Compose's FillElement (the fillMaxSize modifier); the stand-in's FillModifier is one. */
public interface m90 extends u21 {
}
