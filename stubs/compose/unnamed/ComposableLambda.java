package unnamed;

/** ComposableLambdaImpl under another name (see ut): ComposableLambda(key, tracked, block). */
public final class ComposableLambda extends ut {
    public ComposableLambda(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
