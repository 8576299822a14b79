/*
 * An immutable pairing of a value with the source it came from.
 */
package unnamed;

public final class TaggedValue implements ValueEntry {
    public final Object value;
    public final ValueSource source;

    public TaggedValue(Object value, ValueSource source) {
        this.value = value;
        this.source = source;
    }
}
