/*
 * Merges override values into a StyleBase field by field. When every given value is unset or equal
 * to the base's, the same base instance is returned and nothing is allocated. Otherwise a new
 * StyleBase is built, taking each field from the argument when set and from base when not.
 */
package unnamed;

public abstract class TextStyleCopier {
    public static final int DEFAULT_INT;
    public static final long DEFAULT_LONG;

    static {
        DEFAULT_INT = 0;
        UnitKind[] defaults = TextUnitOps.kinds;
        DEFAULT_LONG = TextUnitOps.unspecified;
    }

    public static final StyleBase copy(StyleBase base, int firstInt, int secondInt, long longValue, TextIndent indent, Shadow shadow, Fonts fontFamily, int thirdInt, int fourthInt, TextMotion motion) {
        TextIndent indent1 = indent;
        Shadow shadow1 = shadow;
        Fonts fontFamily1 = fontFamily;
        TextMotion motion1 = motion;
        // zero, null and a long without type bits mean "keep the value of base"
        if (firstInt == 0 || firstInt == base.firstInt) {
            UnitKind[] defaults = TextUnitOps.kinds;
            // The early return needs every field to pass. A single differing value, such as
            // firstInt 2 against a base firstInt of 1, goes straight to building a new style.
            if (((longValue & 0xff00000000L) == 0L || TextUnitOps.isEqual(longValue, base.longValue)) && (indent == null || indent.equals(base.indent))
                    && (secondInt == 0 || secondInt == base.secondInt) && (shadow == null || shadow.equals(base.shadow)) && (fontFamily == null || fontFamily.equals(base.fontFamily))
                    && (thirdInt == 0 || thirdInt == base.thirdInt) && (fourthInt == 0 || fourthInt == base.fourthInt) && (motion == null || motion.equals(base.motion))) {
                return base;
            }
        }
        UnitKind[] defaults = TextUnitOps.kinds;
        // The mask 0xff00000000 selects bits 32 to 39. A long of 0x100000010 has a bit set there
        // and replaces the base value, while plain 16 does not.
        long longResolved = (longValue & 0xff00000000L) == 0L ? base.longValue : longValue;
        TextIndent indentResolved = indent == null ? base.indent : indent1;
        int firstResolved = firstInt == 0 ? base.firstInt : firstInt;
        int secondResolved = secondInt == 0 ? base.secondInt : secondInt;
        Shadow shadowBase = base.shadow;
        // Takes base's shadow only when base has one and none is given. Otherwise it takes the
        // argument, which is null only when base's shadow is null too, matching the other fields'
        // rule.
        Shadow shadowResolved = shadowBase != null && shadow == null ? shadowBase : shadow1;
        Fonts fontResolved = fontFamily == null ? base.fontFamily : fontFamily1;
        int thirdResolved = thirdInt == 0 ? base.thirdInt : thirdInt;
        int fourthResolved = fourthInt == 0 ? base.fourthInt : fourthInt;
        TextMotion motionResolved = motion == null ? base.motion : motion1;
        return new StyleBase(firstResolved, secondResolved, longResolved, indentResolved, shadowResolved, fontResolved, thirdResolved, fourthResolved, motionResolved);
    }
}
