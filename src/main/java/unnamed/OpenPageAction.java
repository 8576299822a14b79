/*
 * Bundles the seven arguments of openProtectedPage so that a no-argument callback can run it
 * later; a() passes them in constructor order and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The subscription button: VpnConnectionUtilsKt.openProtectedPage with the captured values (a
 * function reference to it, as the screen compiles it).
 */
public final class OpenPageAction extends fe0 implements fd0 {
    public final Source source;
    public final CoroutineScope scope;
    public final c51 pageState;
    public final c51 resultState;
    public final AccessRepository repository;
    public final ManagementMode managementMode;
    public final qd0 openAccountUrl;

    public OpenPageAction(Source source, CoroutineScope scope, c51 pageState, c51 resultState, AccessRepository repository,
            ManagementMode managementMode, qd0 openAccountUrl) {
        // The fe0 super call records arity 0, the owning class, the name and the JVM signature of
        // the target. The signature lists the same seven parameter types in the same order as the
        // call in a(), so the two must change together.
        super(0, VpnConnectionUtilsKt.class, "openProtectedPage",
                "openProtectedPage(Lunnamed/Source;Lkotlinx/coroutines/CoroutineScope;Lunnamed/c51;Lunnamed/c51;Lunnamed/AccessRepository;Lunnamed/ManagementMode;Lunnamed/qd0;)V",
                0);
        this.source = source;
        this.scope = scope;
        this.pageState = pageState;
        this.resultState = resultState;
        this.repository = repository;
        this.managementMode = managementMode;
        this.openAccountUrl = openAccountUrl;
    }

    @Override
    public Object a() {
        VpnConnectionUtilsKt.openProtectedPage(source, scope, pageState, resultState, repository, managementMode, openAccountUrl);
        return Unit.INSTANCE;
    }
}
