package unnamed;

/**
 * Compose material3's TextFieldColors as OutlinedTextFieldDefaults.colors (ib1.l) makes them: the
 * text colour (focused, unfocused) and the secondary colour used for the outline, label,
 * placeholder and cursor; 0 means the material3 default. x to I, the label, placeholder and
 * supporting colours by state as Material 3's TextField reads them, are plain shell fields.
 */
public final class s82 {
    public final long focusedTextColor;
    public final long unfocusedTextColor;
    public final long[] colors;
    public long x, y, z, A, B, C, D, E, F, G, H, I;

    public s82(long focusedTextColor, long unfocusedTextColor, long[] colors) {
        this.focusedTextColor = focusedTextColor;
        this.unfocusedTextColor = unfocusedTextColor;
        this.colors = colors;
    }

    /** The text colour. */
    public final long textColor() {
        return this.focusedTextColor;
    }

    /** The outline and label colour: the first secondary colour given, else 0. */
    public final long outlineColor() {
        for (long color : this.colors) {
            if (color != 0L) {
                return color;
            }
        }
        return 0L;
    }
}
