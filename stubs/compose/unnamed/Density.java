package unnamed;

/**
 * Stand-in for Compose's Density (the screen density and font scale of a layout). The view-based
 * stand-in measures in Android pixels, so no member is asked of it yet; ActionDispatcherLibraryParts
 * (kind 23) takes one and does nothing with it. p0 is toDp(Int) (InsetsPaddingValues).
 */
public interface Density {
    float p0(int px);
}
