package unnamed;

/** Compose's FontFamily.Resolver as a composition local gives it; nothing is asked of it here (see TypefaceFactory). */
public class TextLayoutContext {
}
