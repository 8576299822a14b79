package unnamed;

/** Compose's TextUnitType: the type bits of a packed TextUnit (Unspecified, Sp, Em). */
public final class Default {
    public final long mask;

    public Default(long mask) {
        this.mask = mask;
    }
}
