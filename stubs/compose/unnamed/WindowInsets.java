package unnamed;

/** Compose's WindowInsets under shortened members, in pixels: a top, b bottom, c right, d left (by layout direction). */
public interface WindowInsets {
    int a(Density density);

    int b(Density density);

    int c(Density density, LayoutDirection layoutDirection);

    int d(Density density, LayoutDirection layoutDirection);
}
