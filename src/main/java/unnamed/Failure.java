/*
 * A failure code paired with a message, compared and hashed by both fields.
 */
package unnamed;

public final class Failure implements OperationResult {
    public final String code;
    public final String safeMessage;

    public Failure(String code, String safeMessage) {
        this.code = code;
        this.safeMessage = safeMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both fields must be non-null, because equals and hashCode call methods on them.
        return (obj instanceof Failure) && this.code.equals(((Failure) obj).code) && this.safeMessage.equals(((Failure) obj).safeMessage);
    }

    @Override
    public final int hashCode() {
        // The code hash is multiplied by 31 and the message hash added, so equal failures get
        // equal hashes.
        return this.safeMessage.hashCode() + (this.code.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("Failure(code=", this.code, ", safeMessage=", this.safeMessage, ")");
    }
}
