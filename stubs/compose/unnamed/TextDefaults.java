package unnamed;

/** Compose's TextUnit defaults: the unit types, the unspecified TextUnit (no type bits, NaN value) and TextUnit equality. */
public final class TextDefaults {
    public static final Default[] types = {new Default(0L), new Default(0x100000000L), new Default(0x200000000L)};
    public static final long defaultValue = 0x7FC00000L;

    private TextDefaults() {
    }

    public static boolean isSameLong(long first, long second) {
        return first == second;
    }
}
