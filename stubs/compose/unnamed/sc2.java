package unnamed;

/** Compose's Transition.Segment: isTransitioningTo (a). */
public interface sc2 {
    boolean a(Object initialState, Object targetState);
}
