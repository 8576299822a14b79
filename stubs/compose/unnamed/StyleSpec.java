package unnamed;

/** A Compose text style marker interface (Placeholder implements it); nothing asked of it. */
public interface StyleSpec {
}
