package unnamed;

/** A Compose runtime holder under its shortened name, the owner a CountedRef pairs with a count; nothing reads a member of it. */
public class or1 {
}
