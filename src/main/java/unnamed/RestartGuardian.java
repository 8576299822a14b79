/*
 * Holds every argument of one GuardianStatusScreen.drawGuardianStatus call, fixed at construction,
 * so that h can repeat the call later with the same values plus the two it is given.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart lambda of GuardianStatusScreen.drawGuardianStatus: calls it again with the captured
 * arguments, the caller's flags with bit 0 set.
 */
public final class RestartGuardian implements ud0 {
    public final AccessResult accessResult;
    public final BypassMode bypassMode;
    public final ServerMode serverMode;
    public final int id;
    public final boolean hasAccess;
    public final boolean auxiliaryFlag;
    public final Callback onCancel;
    public final Modifier modifier;
    public final boolean animationsEnabled;
    public final String titleOverride;
    public final String subtitleOverride;
    public final String actionLabelOverride;
    public final Boolean enabledOverride;
    /**
     * The caller's flag word; h ORs in bit 0 before passing it through
     * ComposableLambdas.updateChangedFlags, so a captured 6 is handed on as updateChangedFlags(7).
     */
    public final int changed;

    public RestartGuardian(AccessResult accessResult, BypassMode bypassMode, ServerMode serverMode, int id, boolean hasAccess,
            boolean auxiliaryFlag, Callback onCancel, Modifier modifier, boolean animationsEnabled, String titleOverride,
            String subtitleOverride, String actionLabelOverride, Boolean enabledOverride, int changed) {
        this.accessResult = accessResult;
        this.bypassMode = bypassMode;
        this.serverMode = serverMode;
        this.id = id;
        this.hasAccess = hasAccess;
        this.auxiliaryFlag = auxiliaryFlag;
        this.onCancel = onCancel;
        this.modifier = modifier;
        this.animationsEnabled = animationsEnabled;
        this.titleOverride = titleOverride;
        this.subtitleOverride = subtitleOverride;
        this.actionLabelOverride = actionLabelOverride;
        this.enabledOverride = enabledOverride;
        this.changed = changed;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The first argument becomes the ne0 parameter; every other argument comes from the
        // fields, in their declaration order.
        GuardianStatusScreen.drawGuardianStatus(accessResult, bypassMode, serverMode, id, hasAccess, auxiliaryFlag, onCancel,
                modifier, animationsEnabled, titleOverride, subtitleOverride, actionLabelOverride, enabledOverride, (ne0) obj,
                ComposableLambdas.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
