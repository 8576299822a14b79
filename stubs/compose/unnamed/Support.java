package unnamed;

/**
 * A bag of merged statics. The inline Layout's key-hash step: applyKeyHash sets the hash when it
 * changed, then runs init. Outlined data-class helpers: hashFloat(v, hash, 31) is
 * (hash + Float.hashCode(v)) * 31, appendAndClose(builder, v, c) appends v (a float or any value) and c and
 * gives the string.
 */
public final class Support {
    private Support() {
    }

    public static void applyKeyHash(int keyHash, ne0 composer, Setter setKeyHash, ne0 sameComposer, AttachCallback onAttach) {
        Updaters.set(setKeyHash, composer, keyHash);
        Updaters.init(sameComposer, onAttach);
    }

    public static int hashFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static String appendAndClose(StringBuilder builder, float value, char close) {
        return builder.append(value).append(close).toString();
    }

    public static String appendAndClose(StringBuilder builder, Object value, char close) {
        return builder.append(value).append(close).toString();
    }
}
