package unnamed;

/** Compose's Transition: its target state (b), currentState (c) and segment (d). */
public class vc2 {
    public gg1 b;

    public Object c() {
        return null;
    }

    public sc2 d() {
        return null;
    }
}
