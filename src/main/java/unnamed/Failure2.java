/*
 * Immutable pair of a failure code and a message. equals and hashCode both use both fields, so two
 * failures with the same code but different messages are unequal, and both fields must be
 * non-null, since both methods dereference them.
 */
package unnamed;

/** Failure with a code and a safe message. */
public final class Failure2 implements FailureMarker {
    public final String code;
    public final String safeMessage;

    public Failure2(String code, String safeMessage) {
        this.code = code;
        this.safeMessage = safeMessage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Failure2)) return false;
        Failure2 o = (Failure2) other;
        return code.equals(o.code) && safeMessage.equals(o.safeMessage);
    }

    @Override
    public final int hashCode() {
        int result = code.hashCode();
        result = 31 * result + safeMessage.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Failure(code=" + code + ", safeMessage=" + safeMessage + ")";
    }
}
