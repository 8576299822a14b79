package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's RecomposeScopeImpl: the restart group of one composable call. block (or
 * d) reruns the call; invalidate schedules that when a state cell it read was written.
 */
public class RestartScope extends sp1 {
    public Function2 block;
    /** updateScope's block as SignatureUtils' Layout body sets it (declared only). */
    public Function2 updateBlock;
    ne0 composer;
    final ne0.Group group;

    RestartScope(ne0 composer, ne0.Group group) {
        this.composer = composer;
        this.group = group;
    }

    public final void invalidate() {
        if (composer != null) {
            composer.invalidate(this);
        }
    }
}
