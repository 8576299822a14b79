/*
 * Holds thirty text styles and compares, hashes and prints them field by field as a value. The
 * constructor takes nine styles plus a defaults bitmask. For each of those nine, a set bit
 * replaces the argument with a fixed ue2 style. Six styles (the three display styles,
 * headlineLarge, headlineMedium and bodyLarge) always come from ue2. Each emphasized field gets
 * the same object as its plain counterpart, so the fifteen emphasized fields add no new styles.
 */
package unnamed;

public final class Typography {
    /**
     * The fifteen base styles. Six of them cannot be set through the constructor at all.
     */
    public final TextStyle displayLarge;
    public final TextStyle displayMedium;
    public final TextStyle displaySmall;
    public final TextStyle headlineLarge;
    public final TextStyle headlineMedium;
    public final TextStyle headlineSmall;
    public final TextStyle titleLarge;
    public final TextStyle titleMedium;
    public final TextStyle titleSmall;
    public final TextStyle bodyLarge;
    public final TextStyle bodyMedium;
    public final TextStyle bodySmall;
    public final TextStyle labelLarge;
    public final TextStyle labelMedium;
    public final TextStyle labelSmall;
    /**
     * Each emphasized style references its base style, as assigned at the end of the constructor.
     * equals, hashCode and toString still treat them as separate fields.
     */
    public final TextStyle displayLargeEmphasized;
    public final TextStyle displayMediumEmphasized;
    public final TextStyle displaySmallEmphasized;
    public final TextStyle headlineLargeEmphasized;
    public final TextStyle headlineMediumEmphasized;
    public final TextStyle headlineSmallEmphasized;
    public final TextStyle titleLargeEmphasized;
    public final TextStyle titleMediumEmphasized;
    public final TextStyle titleSmallEmphasized;
    public final TextStyle bodyLargeEmphasized;
    public final TextStyle bodyMediumEmphasized;
    public final TextStyle bodySmallEmphasized;
    public final TextStyle labelLargeEmphasized;
    public final TextStyle labelMediumEmphasized;
    public final TextStyle labelSmallEmphasized;

    /**
     * A parameter whose bit is set in defaults is never read, so its value then does not matter.
     * Bits below 0x20, bit 0x200 and any bit above 0x4000 are never tested, so setting them
     * changes nothing.
     */
    public Typography(TextStyle headlineSmall, TextStyle titleLarge, TextStyle titleMedium, TextStyle titleSmall, TextStyle bodyMedium, TextStyle bodySmall, TextStyle labelLarge, TextStyle labelMedium, TextStyle labelSmall, int defaults) {
        // These display and headline styles ignore both the parameters and defaults.
        TextStyle displayLargeStyle = ue2.d;
        TextStyle displayMediumStyle = ue2.e;
        TextStyle displaySmallStyle = ue2.f;
        TextStyle headlineLargeStyle = ue2.g;
        TextStyle headlineMediumStyle = ue2.h;
        // Example: defaults 0x60 sets bits 0x20 and 0x40, so headlineSmall and titleLarge come
        // from ue2.i and ue2.m. titleMedium and the remaining styles use their arguments.
        TextStyle headlineSmallStyle = (defaults & 0x20) != 0 ? ue2.i : headlineSmall;
        TextStyle titleLargeStyle = (defaults & 0x40) != 0 ? ue2.m : titleLarge;
        TextStyle titleMediumStyle = (defaults & 0x80) != 0 ? ue2.n : titleMedium;
        TextStyle titleSmallStyle = (defaults & 0x100) != 0 ? ue2.o : titleSmall;
        // bodyLarge has no parameter and no tested bit, so it is always ue2.a.
        TextStyle bodyLargeStyle = ue2.a;
        // The ue2 names do not follow style order: bodyMedium and bodySmall fall back to ue2.b and
        // ue2.c, while the label styles use ue2.j to ue2.l.
        TextStyle bodyMediumStyle = (defaults & 0x400) != 0 ? ue2.b : bodyMedium;
        TextStyle bodySmallStyle = (defaults & 0x800) != 0 ? ue2.c : bodySmall;
        // The label styles use bits 0x1000, 0x2000 and 0x4000, the highest bits read.
        TextStyle labelLargeStyle = (defaults & 0x1000) != 0 ? ue2.j : labelLarge;
        TextStyle labelMediumStyle = (defaults & 0x2000) != 0 ? ue2.k : labelMedium;
        TextStyle labelSmallStyle = (defaults & 0x4000) != 0 ? ue2.l : labelSmall;

        // The base fields must be assigned before the emphasized ones, because those read the
        // values back from this.
        this.displayLarge = displayLargeStyle;
        this.displayMedium = displayMediumStyle;
        this.displaySmall = displaySmallStyle;
        this.headlineLarge = headlineLargeStyle;
        this.headlineMedium = headlineMediumStyle;
        this.headlineSmall = headlineSmallStyle;
        this.titleLarge = titleLargeStyle;
        this.titleMedium = titleMediumStyle;
        this.titleSmall = titleSmallStyle;
        this.bodyLarge = bodyLargeStyle;
        this.bodyMedium = bodyMediumStyle;
        this.bodySmall = bodySmallStyle;
        this.labelLarge = labelLargeStyle;
        this.labelMedium = labelMediumStyle;
        this.labelSmall = labelSmallStyle;
        // No new TextStyle is made. After construction, each emphasized field is the same
        // reference as its base field.
        this.displayLargeEmphasized = this.displayLarge;
        this.displayMediumEmphasized = this.displayMedium;
        this.displaySmallEmphasized = this.displaySmall;
        this.headlineLargeEmphasized = this.headlineLarge;
        this.headlineMediumEmphasized = this.headlineMedium;
        this.headlineSmallEmphasized = this.headlineSmall;
        this.titleLargeEmphasized = this.titleLarge;
        this.titleMediumEmphasized = this.titleMedium;
        this.titleSmallEmphasized = this.titleSmall;
        this.bodyLargeEmphasized = this.bodyLarge;
        this.bodyMediumEmphasized = this.bodyMedium;
        this.bodySmallEmphasized = this.bodySmall;
        this.labelLargeEmphasized = this.labelLarge;
        this.labelMediumEmphasized = this.labelMedium;
        this.labelSmallEmphasized = this.labelSmall;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Typography)) {
            return false;
        }
        Typography serialize = (Typography) other;
        if (!rr.f(this.displayLarge, serialize.displayLarge)) {
            return false;
        }
        if (!rr.f(this.displayMedium, serialize.displayMedium)) {
            return false;
        }
        if (!rr.f(this.displaySmall, serialize.displaySmall)) {
            return false;
        }
        if (!rr.f(this.headlineLarge, serialize.headlineLarge)) {
            return false;
        }
        if (!rr.f(this.headlineMedium, serialize.headlineMedium)) {
            return false;
        }
        if (!rr.f(this.headlineSmall, serialize.headlineSmall)) {
            return false;
        }
        if (!rr.f(this.titleLarge, serialize.titleLarge)) {
            return false;
        }
        if (!rr.f(this.titleMedium, serialize.titleMedium)) {
            return false;
        }
        if (!rr.f(this.titleSmall, serialize.titleSmall)) {
            return false;
        }
        if (!rr.f(this.bodyLarge, serialize.bodyLarge)) {
            return false;
        }
        if (!rr.f(this.bodyMedium, serialize.bodyMedium)) {
            return false;
        }
        if (!rr.f(this.bodySmall, serialize.bodySmall)) {
            return false;
        }
        if (!rr.f(this.labelLarge, serialize.labelLarge)) {
            return false;
        }
        if (!rr.f(this.labelMedium, serialize.labelMedium)) {
            return false;
        }
        if (!rr.f(this.labelSmall, serialize.labelSmall)) {
            return false;
        }
        // For instances from this constructor, these fields hold the same references as the
        // fifteen base fields, so these checks compare the same objects again.
        if (!rr.f(this.displayLargeEmphasized, serialize.displayLargeEmphasized)) {
            return false;
        }
        if (!rr.f(this.displayMediumEmphasized, serialize.displayMediumEmphasized)) {
            return false;
        }
        if (!rr.f(this.displaySmallEmphasized, serialize.displaySmallEmphasized)) {
            return false;
        }
        if (!rr.f(this.headlineLargeEmphasized, serialize.headlineLargeEmphasized)) {
            return false;
        }
        if (!rr.f(this.headlineMediumEmphasized, serialize.headlineMediumEmphasized)) {
            return false;
        }
        if (!rr.f(this.headlineSmallEmphasized, serialize.headlineSmallEmphasized)) {
            return false;
        }
        if (!rr.f(this.titleLargeEmphasized, serialize.titleLargeEmphasized)) {
            return false;
        }
        if (!rr.f(this.titleMediumEmphasized, serialize.titleMediumEmphasized)) {
            return false;
        }
        if (!rr.f(this.titleSmallEmphasized, serialize.titleSmallEmphasized)) {
            return false;
        }
        if (!rr.f(this.bodyLargeEmphasized, serialize.bodyLargeEmphasized)) {
            return false;
        }
        if (!rr.f(this.bodyMediumEmphasized, serialize.bodyMediumEmphasized)) {
            return false;
        }
        if (!rr.f(this.bodySmallEmphasized, serialize.bodySmallEmphasized)) {
            return false;
        }
        if (!rr.f(this.labelLargeEmphasized, serialize.labelLargeEmphasized)) {
            return false;
        }
        if (!rr.f(this.labelMediumEmphasized, serialize.labelMediumEmphasized)) {
            return false;
        }
        if (!rr.f(this.labelSmallEmphasized, serialize.labelSmallEmphasized)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from displayLarge's hash times 31, then passes the running value through xc1.c
        // once per field, with 31, in the order equals uses.
        int hashCode = this.displayLarge.hashCode() * 31;
        int c = xc1.c(this.displayMedium, hashCode, 31);
        int c2 = xc1.c(this.displaySmall, c, 31);
        int c3 = xc1.c(this.headlineLarge, c2, 31);
        int c4 = xc1.c(this.headlineMedium, c3, 31);
        int c5 = xc1.c(this.headlineSmall, c4, 31);
        int c6 = xc1.c(this.titleLarge, c5, 31);
        int c7 = xc1.c(this.titleMedium, c6, 31);
        int c8 = xc1.c(this.titleSmall, c7, 31);
        int c9 = xc1.c(this.bodyLarge, c8, 31);
        int c10 = xc1.c(this.bodyMedium, c9, 31);
        int c11 = xc1.c(this.bodySmall, c10, 31);
        int c12 = xc1.c(this.labelLarge, c11, 31);
        int c13 = xc1.c(this.labelMedium, c12, 31);
        int c14 = xc1.c(this.labelSmall, c13, 31);
        // Each emphasized field is its base style, so these fifteen steps feed the same objects in
        // a second time.
        int c15 = xc1.c(this.displayLargeEmphasized, c14, 31);
        int c16 = xc1.c(this.displayMediumEmphasized, c15, 31);
        int c17 = xc1.c(this.displaySmallEmphasized, c16, 31);
        int c18 = xc1.c(this.headlineLargeEmphasized, c17, 31);
        int c19 = xc1.c(this.headlineMediumEmphasized, c18, 31);
        int c20 = xc1.c(this.headlineSmallEmphasized, c19, 31);
        int c21 = xc1.c(this.titleLargeEmphasized, c20, 31);
        int c22 = xc1.c(this.titleMediumEmphasized, c21, 31);
        int c23 = xc1.c(this.titleSmallEmphasized, c22, 31);
        int c24 = xc1.c(this.bodyLargeEmphasized, c23, 31);
        int c25 = xc1.c(this.bodyMediumEmphasized, c24, 31);
        int c26 = xc1.c(this.bodySmallEmphasized, c25, 31);
        int c27 = xc1.c(this.labelLargeEmphasized, c26, 31);
        int c28 = xc1.c(this.labelMediumEmphasized, c27, 31);
        // The last field's hash is added without a further multiplication, which ends the chain.
        return this.labelSmallEmphasized.hashCode() + c28;
    }

    @Override
    public final String toString() {
        // Lists all thirty fields by name in declaration order. The emphasized entries print the
        // same objects as their base entries.
        return "Typography(displayLarge=" + this.displayLarge + ", displayMedium=" + this.displayMedium + ",displaySmall=" + this.displaySmall + ", headlineLarge=" + this.headlineLarge + ", headlineMedium=" + this.headlineMedium + ", headlineSmall=" + this.headlineSmall + ", titleLarge=" + this.titleLarge + ", titleMedium=" + this.titleMedium + ", titleSmall=" + this.titleSmall + ", bodyLarge=" + this.bodyLarge + ", bodyMedium=" + this.bodyMedium + ", bodySmall=" + this.bodySmall + ", labelLarge=" + this.labelLarge + ", labelMedium=" + this.labelMedium + ", labelSmall=" + this.labelSmall + ", displayLargeEmphasized=" + this.displayLargeEmphasized + ", displayMediumEmphasized=" + this.displayMediumEmphasized + ", displaySmallEmphasized=" + this.displaySmallEmphasized + ", headlineLargeEmphasized=" + this.headlineLargeEmphasized + ", headlineMediumEmphasized=" + this.headlineMediumEmphasized + ", headlineSmallEmphasized=" + this.headlineSmallEmphasized + ", titleLargeEmphasized=" + this.titleLargeEmphasized + ", titleMediumEmphasized=" + this.titleMediumEmphasized + ", titleSmallEmphasized=" + this.titleSmallEmphasized + ", bodyLargeEmphasized=" + this.bodyLargeEmphasized + ", bodyMediumEmphasized=" + this.bodyMediumEmphasized + ", bodySmallEmphasized=" + this.bodySmallEmphasized + ", labelLargeEmphasized=" + this.labelLargeEmphasized + ", labelMediumEmphasized=" + this.labelMediumEmphasized + ", labelSmallEmphasized=" + this.labelSmallEmphasized + ")";
    }
}
