package unnamed;

/** Compose's BaselineShift under a shortened name, boxed. */
public final class sk {
    public sk(float multiplier) {
    }
}
