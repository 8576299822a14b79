/*
 * Immutable pair of unit-packed long values for the first line and the rest lines; NONE sets both
 * to TraceHelper.sp(0). equals compares them through TextUnitOps.isEqual, while hashCode combines
 * the raw longs as 31 × hash(firstLine) + hash(restLine).
 */
package unnamed;

public final class TextIndent {
    public final long firstLine;
    public final long restLine;
    public static final TextIndent NONE = new TextIndent(TraceHelper.sp(0), TraceHelper.sp(0));

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextIndent)) {
            return false;
        }
        TextIndent other = (TextIndent) o;
        long otherFirstLine = other.firstLine;

        if (!TextUnitOps.isEqual(this.firstLine, otherFirstLine)) {
            return false;
        }
        if (!TextUnitOps.isEqual(restLine, other.restLine)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        UnitKind[] list = TextUnitOps.kinds;

        int i = Long.hashCode(firstLine) * 31;
        return Long.hashCode(this.restLine) + i;
    }

    @Override
    public final String toString() {
        String str;
        String d = TextUnitOps.describe(firstLine);

        str = TextUnitOps.describe(restLine);
        return "TextIndent(firstLine=" + d + ", restLine=" + str + ")";
    }
}
