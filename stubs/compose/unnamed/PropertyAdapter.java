package unnamed;

/** The adapter of a delegated property's holder: convert(holder, value); declared only. */
public class PropertyAdapter {
    public Object convert(PropertyHolder holder, Object value) {
        return null;
    }
}
