package unnamed;

/** Compose's DrawScope as a Painter draws into it: e is its draw context. */
public abstract class DrawScope {
    public j60 e;
}
