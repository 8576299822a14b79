package unnamed;

/** Stand-in for Compose's MutableState: a State that can be written. */
public interface c51 extends f32 {
    void setValue(Object value);
}
