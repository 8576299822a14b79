package unnamed;

/** Stand-in for Compose's State: a value whose readers in a composition recompose when it changes. */
public interface f32 {
    Object getValue();
}
