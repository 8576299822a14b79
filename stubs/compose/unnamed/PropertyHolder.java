package unnamed;

/** A delegated property's holder as Task2LibraryParts kind 17 reads it: adapter and value; declared only. */
public class PropertyHolder {
    public PropertyAdapter adapter;
    public Object value;
}
