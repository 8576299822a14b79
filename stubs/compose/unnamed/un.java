package unnamed;

/**
 * Compose's material3 ButtonDefaults under a shortened holder: the field a is the ButtonDefaults
 * object, the method a is buttonColors(containerColor, contentColor, disabledContainerColor,
 * disabledContentColor). A 0 colour is unspecified and takes the default.
 */
public final class un {
    public static final un a = new un();

    /** The filled button's default colours (material3 baseline primary / onPrimary). */
    static final ButtonColors FILLED = new ButtonColors(Colors.fromArgb(0xFF6750A4L), Colors.fromArgb(0xFFFFFFFFL),
            Colors.fromArgb(0x1F1D1B20L), Colors.fromArgb(0x611D1B20L));

    /** The text button's default colours: no container, primary content. */
    static final ButtonColors TEXT = new ButtonColors(0L, Colors.fromArgb(0xFF6750A4L), 0L, Colors.fromArgb(0x611D1B20L));

    private un() {
    }

    public static ButtonColors a(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor,
            ne0 composer, int changed) {
        return new ButtonColors(containerColor != 0L ? containerColor : FILLED.containerColor,
                contentColor != 0L ? contentColor : FILLED.contentColor,
                disabledContainerColor != 0L ? disabledContainerColor : FILLED.disabledContainerColor,
                disabledContentColor != 0L ? disabledContentColor : FILLED.disabledContentColor);
    }

    /** Stand-in for material3 ButtonColors: a button's colours when enabled and disabled. */
    public static final class ButtonColors {
        public final long containerColor;
        public final long contentColor;
        public final long disabledContainerColor;
        public final long disabledContentColor;

        ButtonColors(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor) {
            this.containerColor = containerColor;
            this.contentColor = contentColor;
            this.disabledContainerColor = disabledContainerColor;
            this.disabledContentColor = disabledContentColor;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof ButtonColors)) {
                return false;
            }
            ButtonColors o = (ButtonColors) other;
            return o.containerColor == containerColor && o.contentColor == contentColor
                    && o.disabledContainerColor == disabledContainerColor && o.disabledContentColor == disabledContentColor;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(containerColor) * 31 + Long.hashCode(contentColor);
        }
    }
}
