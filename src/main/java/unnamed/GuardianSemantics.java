package unnamed;

import kotlin.Unit;

/**
 * Semantics of the status card: its description is the status title and the action a tap takes
 * (the override label if given).
 */
public final class GuardianSemantics implements Block {
    public final String actionLabelOverride;
    public final AccessResult accessResult;
    public final boolean hasAccess;
    public final boolean enabled;

    public GuardianSemantics(String actionLabelOverride, AccessResult accessResult, boolean hasAccess, boolean enabled) {
        this.actionLabelOverride = actionLabelOverride;
        this.accessResult = accessResult;
        this.hasAccess = hasAccess;
        this.enabled = enabled;
    }

    @Override
    public final Object i(Object obj) {
        String action = actionLabelOverride == null ? GuardianStatusScreen.actionDescription(accessResult, hasAccess) : actionLabelOverride;
        SemanticsUtils.setDescription(obj, GuardianStatusScreen.statusTitle(accessResult, hasAccess) + (enabled ? ". " + action : ""));
        return Unit.INSTANCE;
    }
}
