package unnamed;

/** Compose's Modifier under another name (see u21); then keeps this type. */
public interface Modifier extends u21 {
    @Override
    default Modifier then(u21 other) {
        return Modifiers.chain(this, other);
    }
}
