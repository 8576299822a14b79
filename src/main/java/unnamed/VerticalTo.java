/*
 * Path command holding one y coordinate, with value equality. equals uses Float.compare, so NaN
 * equals NaN and 0.0 differs from -0.0, which agrees with Float.hashCode.
 */
package unnamed;

public final class VerticalTo extends PathNode {
    public final float y;

    public VerticalTo(float y) {
        super(3);
        this.y = y;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VerticalTo)) {
            return false;
        }
        VerticalTo other = (VerticalTo) o;
        return Float.compare(y, other.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(y);
    }

    @Override
    public final String toString() {
        return StringFormatter.finish(new StringBuilder("VerticalTo(y="), y, ')');
    }
}
