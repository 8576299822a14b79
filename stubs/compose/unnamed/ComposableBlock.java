package unnamed;

/** ComposableLambdaImpl under another name (see ut): ComposableBlock(key, tracked, block). */
public final class ComposableBlock extends ut {
    public ComposableBlock(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
