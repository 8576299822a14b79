package unnamed;

/** Compose's PointerIcon marker interface under its shortened name (AndroidPointerIcon implements it). */
public interface pk1 {
}
