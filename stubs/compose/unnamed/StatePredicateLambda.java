package unnamed;

/** An R8-merged predicate lambda over the recomposer's state; its kind 2 is in no file and nothing runs it here. */
public class StatePredicateLambda {
    public StatePredicateLambda(int kind, Object capture, int arity) {
    }
}
