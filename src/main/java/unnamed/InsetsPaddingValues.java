/*
 * Exposes window insets as padding values: each of the four getters asks the insets for one raw
 * amount using the stored density, plus the layout direction for a and b, and converts it through
 * density.p0. Equality and hashing use both insets and density.
 */
package unnamed;

public final class InsetsPaddingValues implements PaddingValues {
    public final Density density;
    public final WindowInsets insets;

    public InsetsPaddingValues(WindowInsets windowInsets, DensityScope densityScope) {
        this.insets = windowInsets;
        this.density = densityScope;
    }

    @Override
    public final float a(LayoutDirection layoutDirection) {
        WindowInsets windowInsets = this.insets;
        Density density = this.density;
        // Nothing is stored: every call queries the insets afresh and converts the result with the
        // same density it measured with.
        return density.p0(windowInsets.d(density, layoutDirection));
    }

    @Override
    public final float b(LayoutDirection layoutDirection) {
        WindowInsets windowInsets = this.insets;
        Density density = this.density;
        return density.p0(windowInsets.c(density, layoutDirection));
    }

    @Override
    public final float c() {
        WindowInsets windowInsets = this.insets;
        Density density = this.density;
        return density.p0(windowInsets.a(density));
    }

    @Override
    public final float d() {
        WindowInsets windowInsets = this.insets;
        Density density = this.density;
        return density.p0(windowInsets.b(density));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsPaddingValues)) {
            return false;
        }
        InsetsPaddingValues insetsPaddingValues = (InsetsPaddingValues) obj;
        return rr.f(this.insets, insetsPaddingValues.insets) && rr.f(this.density, insetsPaddingValues.density);
    }

    @Override
    public final int hashCode() {
        // Mirrors equals by combining both fields: insets hash times 31 plus density hash, so
        // equal objects hash alike.
        return this.density.hashCode() + (this.insets.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "InsetsPaddingValues(insets=" + this.insets + ", density=" + this.density + ')';
    }
}
