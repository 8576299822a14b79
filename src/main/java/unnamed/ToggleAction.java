package unnamed;

import kotlin.Unit;

/**
 * Switches the connection screen to protecting the account and back, chosen by kind:
 * 0 (result, session) keeps the shown result in the session holder and shows the e-mail step for
 * this account (EmailFlowMode.ProtectCurrent);
 * 1 (session, result) shows the kept result again (if one was kept).
 */
public final class ToggleAction implements fd0 {
    public final int kind;
    public final c51 first;
    public final c51 second;

    public ToggleAction(int kind, c51 first, c51 second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object a() {
        if (kind == 0) {
            second.setValue(first.getValue());
            first.setValue(new EmailStepState("", EmailFlowMode.ProtectCurrent));
        } else {
            Object kept = first.getValue();
            if (kept instanceof Result2 && kept != SessionStateHolder.INSTANCE) {
                second.setValue(kept);
            }
            first.setValue(SessionStateHolder.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
