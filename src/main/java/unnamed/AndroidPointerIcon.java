/*
 * Wraps a single int pointer type as a value object for pk1. Two instances are equal exactly when
 * their types match, and the hash is the type itself.
 */
package unnamed;

public final class AndroidPointerIcon implements pk1 {
    public final int type;

    public AndroidPointerIcon(int type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument leaves cls null, so the class check below fails and equals returns false
        // without dereferencing obj.
        Class cls = null;
        if (obj != null) {
            cls = obj.getClass();
        }
        if (AndroidPointerIcon.class.equals(cls)) {
            if (this.type == ((AndroidPointerIcon) obj).type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.type;
    }

    @Override
    public final String toString() {
        return StringFormatter.appendIntChar(new StringBuilder("AndroidPointerIcon(type="), this.type, ')');
    }
}
