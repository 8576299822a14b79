package unnamed;

/**
 * Compose's TextUnit members over the packed long of TextUnits (kind in the high half, the float's
 * bits in the low half): isEqual compares two units, describe prints one as TextUnit.toString
 * does ("4.0.sp", "Unspecified"), kinds is the TextUnitType table.
 */
public final class TextUnitOps {
    public static final UnitKind[] kinds = UnitKind.values();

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
