package unnamed;

/**
 * Stand-in for Compose's RecomposeScope: d is the block that composes the scope's group again
 * (updateScope); e sets it.
 */
public class sp1 extends ScopeUpdate {
    public ud0 d;

    public final void e(ud0 block) {
        this.d = block;
    }
}
