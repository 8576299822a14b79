package unnamed;

/** One of SubcomposeLayoutState's three callbacks (its kind: 0 reusable, 1 active, 2 precomposed slots), kept with its state. */
public final class SubcomposeCallback {
    public final SubcomposeLayoutHelper state;
    public final int kind;

    public SubcomposeCallback(SubcomposeLayoutHelper state, int kind) {
        this.state = state;
        this.kind = kind;
    }
}
