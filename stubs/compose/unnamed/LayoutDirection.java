package unnamed;

/** Compose's LayoutDirection (Ltr, Rtl). */
public enum LayoutDirection {
    Ltr,
    Rtl
}
