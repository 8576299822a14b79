package unnamed;

/**
 * Compose's TextUnit members over the packed long of TextUnits (kind in the high half, the float's
 * bits in the low half): isEqual compares two units, describe prints one as TextUnit.toString
 * does ("4.0.sp", "Unspecified"), kinds is the TextUnitType table, unspecified is TextUnit.Unspecified
 * (no type bits, a NaN value; any unit without type bits reads as unspecified, as TextUnits' 0 does).
 */
public final class TextUnitOps {
    public static final UnitKind[] kinds = UnitKind.values();
    public static final long unspecified = 0x7FC00000L;

    private TextUnitOps() {
    }

    public static boolean isEqual(long unit, long other) {
        return unit == other;
    }

    public static String describe(long unit) {
        int kind = (int) (unit >>> 32);
        if (kind == 1) {
            return TextUnits.value(unit) + ".sp";
        }
        if (kind == 2) {
            return TextUnits.value(unit) + ".em";
        }
        return "Unspecified";
    }
}
