/*
 * Holds every argument of one VpnScreensKt.ProtectionFlow call and replays that call on demand.
 * The constructor captures the 48 screen values plus seven int flag words into final fields. When
 * h is called with a composer and an int, it feeds them back to ProtectionFlow in the same order,
 * with the composer cast to ne0. No field changes after construction, so each replay passes the
 * same values. The flags argument h receives is only cast and checked; the int words passed on
 * come from the stored fields.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;

/**
 * Restart block of VpnScreensKt.ProtectionFlow: composes it again with the 48 values it was given
 * (after the defaults were filled in) and its original changed and default flag words.
 */
public final class ProtectionFlowRestart implements ud0 {
    /**
     * Fields result through onShow mirror ProtectionFlow's leading parameters one for one, in
     * declaration order. h passes them by position, so adding, removing or reordering one here
     * needs the same change in the constructor and in the call in h.
     */
    public final Result2 result;
    public final qd0 onBack;
    public final qd0 onCancel;
    public final fd0 onPrimary;
    public final fd0 onSecondary;
    public final fd0 onTertiary;
    public final qd0 onDismiss;
    public final qd0 onCheck;
    public final wd0 onAction;
    public final fd0 onLink;
    public final ud0 onSubmit;
    public final qd0 onInfo;
    public final qd0 onHelp;
    public final fd0 onRetry;
    public final fd0 onResend;
    public final qd0 onChange;
    public final qd0 onOpen;
    public final qd0 onClose;
    public final String label;
    public final fd0 onHint;
    public final fd0 onAltA;
    public final fd0 onAltB;
    public final fd0 onAltC;
    public final PageProgress option;
    public final Source source;
    public final ud0 onSave;
    public final qd0 onSkip;
    public final fd0 onSupport;
    public final String mode;
    public final fd0 onStart;
    public final UpdateState update;
    public final String text;
    public final fd0 onDone;
    public final fd0 onHome;
    public final fd0 onAdvance;
    public final boolean advanceEnabled;
    public final List users;
    public final qd0 onItem;
    public final qd0 onFinish;
    public final qd0 onDelete;
    public final VpnState state;
    public final boolean canSmartToggle;
    public final fd0 onFocus;
    public final fd0 onLeave;
    public final fd0 onEnter;
    public final qd0 onBackPressed;
    public final wd0 onSwipe;
    public final fd0 onShow;
    /**
     * The seven flag words are kept as given. h alters only changed, by setting its lowest bit,
     * and wraps the first five in yn2.G while passing changed5 and changed6 untouched.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;
    public final int changed5;
    public final int changed6;

    /**
     * Stores each argument as is, with no null or range checks; the parameter order is the order h
     * uses when calling ProtectionFlow.
     */
    public ProtectionFlowRestart(Result2 result, qd0 onBack, qd0 onCancel, fd0 onPrimary, fd0 onSecondary, fd0 onTertiary, qd0 onDismiss, qd0 onCheck, wd0 onAction, fd0 onLink, ud0 onSubmit, qd0 onInfo, qd0 onHelp, fd0 onRetry, fd0 onResend, qd0 onChange, qd0 onOpen, qd0 onClose, String label, fd0 onHint, fd0 onAltA, fd0 onAltB, fd0 onAltC, PageProgress option, Source source, ud0 onSave, qd0 onSkip, fd0 onSupport, String mode, fd0 onStart, UpdateState update, String text, fd0 onDone, fd0 onHome, fd0 onAdvance, boolean advanceEnabled, List users, qd0 onItem, qd0 onFinish, qd0 onDelete, VpnState state, boolean canSmartToggle, fd0 onFocus, fd0 onLeave, fd0 onEnter, qd0 onBackPressed, wd0 onSwipe, fd0 onShow,
            int changed, int changed1, int changed2, int changed3, int changed4, int changed5, int changed6) {
        this.result = result;
        this.onBack = onBack;
        this.onCancel = onCancel;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onDismiss = onDismiss;
        this.onCheck = onCheck;
        this.onAction = onAction;
        this.onLink = onLink;
        this.onSubmit = onSubmit;
        this.onInfo = onInfo;
        this.onHelp = onHelp;
        this.onRetry = onRetry;
        this.onResend = onResend;
        this.onChange = onChange;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.label = label;
        this.onHint = onHint;
        this.onAltA = onAltA;
        this.onAltB = onAltB;
        this.onAltC = onAltC;
        this.option = option;
        this.source = source;
        this.onSave = onSave;
        this.onSkip = onSkip;
        this.onSupport = onSupport;
        this.mode = mode;
        this.onStart = onStart;
        this.update = update;
        this.text = text;
        this.onDone = onDone;
        this.onHome = onHome;
        this.onAdvance = onAdvance;
        this.advanceEnabled = advanceEnabled;
        this.users = users;
        this.onItem = onItem;
        this.onFinish = onFinish;
        this.onDelete = onDelete;
        this.state = state;
        this.canSmartToggle = canSmartToggle;
        this.onFocus = onFocus;
        this.onLeave = onLeave;
        this.onEnter = onEnter;
        this.onBackPressed = onBackPressed;
        this.onSwipe = onSwipe;
        this.onShow = onShow;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
        this.changed5 = changed5;
        this.changed6 = changed6;
    }

    /**
     * The flags argument is cast to Integer before anything else, so a null throws
     * NullPointerException and a non-Integer throws ClassCastException before ProtectionFlow is
     * reached; its number itself is not used.
     */
    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // changed | 1 sets bit 0 of the first word whatever it held, e.g. 0x10 becomes 0x11 and
        // 0x11 stays 0x11; the other words keep their stored bits.
        VpnScreensKt.ProtectionFlow(this.result, this.onBack, this.onCancel, this.onPrimary, this.onSecondary, this.onTertiary, this.onDismiss, this.onCheck, this.onAction, this.onLink, this.onSubmit, this.onInfo, this.onHelp, this.onRetry, this.onResend, this.onChange, this.onOpen, this.onClose, this.label, this.onHint, this.onAltA, this.onAltB, this.onAltC, this.option, this.source, this.onSave, this.onSkip, this.onSupport, this.mode, this.onStart, this.update, this.text, this.onDone, this.onHome, this.onAdvance, this.advanceEnabled, this.users, this.onItem, this.onFinish, this.onDelete, this.state, this.canSmartToggle, this.onFocus, this.onLeave, this.onEnter, this.onBackPressed, this.onSwipe, this.onShow,
                (ne0) composer, yn2.G(this.changed | 1), yn2.G(this.changed1), yn2.G(this.changed2), yn2.G(this.changed3), yn2.G(this.changed4), this.changed5, this.changed6);
        // Returns Unit.INSTANCE whatever ProtectionFlow did, as the ud0 result.
        return Unit.INSTANCE;
    }
}
