package unnamed;

/**
 * An R8-merged lambda class whose int kind picks the body (kind 8 is a frame callback in
 * SuspendDispatcher, kind 18 what CodecDefaults holds); no kind's body is in the first commit, so
 * only the kind is kept.
 */
public final class pp0 {
    public final int kind;

    public pp0(int kind) {
        this.kind = kind;
    }
}
