package unnamed;

/**
 * Stand-in for Compose's Density (the screen density and font scale of a layout; also the scope of
 * Arrangement's arrange, ScrollConsumer). The view-based stand-in measures in Android pixels and
 * implements none; ActionDispatcherLibraryParts (kind 23) takes one and does nothing with it. The one
 * member asked is p0, toDp(Int) (InsetsPaddingValues).
 */
public interface Density {
    float p0(int px);
}
