package unnamed;

/** Compose's PaddingValues under shortened members: a left, b right (by layout direction), c top, d bottom, in dp. */
public interface PaddingValues {
    float a(LayoutDirection layoutDirection);

    float b(LayoutDirection layoutDirection);

    float c();

    float d();
}
