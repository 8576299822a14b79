/*
 * Immutable value holding the three coordinate pairs of a cubic curve command. Equality, hashing
 * and the text form each work through the fields in x1, y1, x2, y2, x3, y3 order. The constructor
 * passes 2 to the PathNode superclass.
 */
package unnamed;

public final class CurveToSegment extends PathNode {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;
    public final float x3;
    public final float y3;

    public CurveToSegment(float x1, float y1, float x2, float y2, float x3, float y3) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    /**
     * Compares every coordinate with Float.compare, so two NaN values count as equal while 0.0 and
     * -0.0 do not; the first differing field ends the check.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CurveToSegment)) {
            return false;
        }
        CurveToSegment curveToSegment = (CurveToSegment) object;
        if (Float.compare(this.x1, curveToSegment.x1) != 0) {
            return false;
        }
        if (Float.compare(this.y1, curveToSegment.y1) != 0) {
            return false;
        }
        if (Float.compare(this.x2, curveToSegment.x2) != 0) {
            return false;
        }
        if (Float.compare(this.y2, curveToSegment.y2) != 0) {
            return false;
        }
        if (Float.compare(this.x3, curveToSegment.x3) != 0) {
            return false;
        }
        return Float.compare(this.y3, curveToSegment.y3) == 0;
    }

    /**
     * Starts from x1's hash times 31, passes each running value through Support.hashFloat with 31
     * for y1 through x3, then adds y3's hash; Float.hashCode agrees with the Float.compare
     * equality above.
     */
    @Override
    public final int hashCode() {
        int hash = Float.hashCode(this.x1) * 31;
        int withY1 = Support.hashFloat(this.y1, hash, 31);
        int withX2 = Support.hashFloat(this.x2, withY1, 31);
        int withY2 = Support.hashFloat(this.y2, withX2, 31);
        int withX3 = Support.hashFloat(this.x3, withY2, 31);
        return Float.hashCode(this.y3) + withX3;
    }

    @Override
    public final String toString() {
        return Support.appendAndClose(new StringBuilder("CurveTo(x1=").append(this.x1).append(", y1=").append(this.y1)
                .append(", x2=").append(this.x2).append(", y2=").append(this.y2).append(", x3=").append(this.x3)
                .append(", y3="), this.y3, ')');
    }
}
