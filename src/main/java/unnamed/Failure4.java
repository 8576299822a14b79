/*
 * Immutable failure result carrying one code string; two instances are equal and hash alike
 * exactly when their codes match, and the code must be non-null for equals and hashCode to work.
 */
package unnamed;

public final class Failure4 implements OperationResult {
    public final String code;

    public Failure4(String code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Failure4)
                && this.code.equals(((Failure4) obj).code);
    }

    @Override
    public final int hashCode() {
        return this.code.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("Failure(code=", this.code, ")");
    }
}
