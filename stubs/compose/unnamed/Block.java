package unnamed;

/** A one-argument block (a Function1, i is invoke) run on a layer, canvas or semantics receiver. */
public interface Block extends qd0 {
}
