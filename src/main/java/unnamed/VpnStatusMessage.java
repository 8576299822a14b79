/*
 * Fills semantics for a status element from an AccessResult: a tag, a description, a click action
 * and, unless skipAnimation is set, the ANNOUNCE key. The tag is customMessage when one is given,
 * otherwise the text from GuardianStatusScreen.actionDescription. The description comes from
 * matching the state against known singletons and subclasses in a fixed order. An unrecognised
 * state is reported through ActivationErrorRecorder, and the function returns null, leaving the
 * description and click action unset.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class VpnStatusMessage implements Function1 {
    public final String customMessage;
    public final AccessResult state;
    public final boolean isActive;
    public final boolean skipAnimation;

    public VpnStatusMessage(String customMessage, AccessResult state, boolean isActive, boolean skipAnimation) {
        this.customMessage = customMessage;
        this.state = state;
        this.isActive = isActive;
        this.skipAnimation = skipAnimation;
    }

    @Override
    public final Object invoke(Object o) {
        SemanticsReceiver receiver = (SemanticsReceiver) o;
        receiver.getClass();
        String tag = this.customMessage;
        AccessResult state = this.state;
        SemanticsUtils.setTag(receiver, tag == null ? GuardianStatusScreen.actionDescription(state, isActive) : tag);
        String message;
        // Singletons are compared with CommonUtils.equal, and AccessGranted and Ok share one
        // message.
        if (CommonUtils.equal(state, Idle.INSTANCE)) {
            message = "VPN \u043d\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0451\u043d";
        } else if (CommonUtils.equal(state, ProfileMode.INSTANCE)) {
            message = "VPN \u0435\u0449\u0451 \u043d\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0451\u043d; \u043f\u043e\u0434\u0433\u043e\u0442\u043e\u0432\u043a\u0443 \u043c\u043e\u0436\u043d\u043e \u043e\u0442\u043c\u0435\u043d\u0438\u0442\u044c";
        } else if (CommonUtils.equal(state, ProfileEmpty.INSTANCE)) {
            message = "VPN \u0435\u0449\u0451 \u043d\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0451\u043d; \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043c\u043e\u0436\u043d\u043e \u043e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c";
        } else if (!CommonUtils.equal(state, AccessGranted.INSTANCE) && !CommonUtils.equal(state, Ok.INSTANCE)) {
            // Subtype checks come after the singleton checks, and a ProfileError gets a fixed text
            // whatever its contents.
            if (state instanceof ProfileError) {
                message = "VPN \u043f\u043e\u0442\u0435\u0440\u044f\u043b \u0441\u0432\u044f\u0437\u044c; \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u043c\u043e\u0436\u043d\u043e \u043e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c";
            } else if (CommonUtils.equal(state, ProfileEnd.INSTANCE)) {
                message = "VPN \u043e\u0442\u043a\u043b\u044e\u0447\u0430\u0435\u0442\u0441\u044f";
            } else if (state instanceof DeviceStoreDenied) {
                message = "\u0414\u043e\u0441\u0442\u0443\u043f \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f";
            } else {
                // Only ProfileErrorInfo supplies its own text. Anything else reaching here is
                // reported and null returned, with the tag already set.
                if (!(state instanceof ProfileErrorInfo)) {
                    ActivationErrorRecorder.report();
                    return null;
                }
                // The message is passed through trim and then truncate with limit 160. If the
                // result is blank, a fixed fallback text is used.
                message = StringUtils.truncate(StringUtils.trim(((ProfileErrorInfo) state).message).toString(), 160);
                if (StringUtils.isBlank(message)) {
                    message = "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f";
                }
            }
        } else {
            message = "VPN \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0451\u043d";
        }
        SemanticsUtils.setDescription(receiver, message);
        SemanticsKey clickKey = SemanticsKeys.CLICK_ACTION;
        Slot slot = SemanticsUtils.slots[3];
        // Every path that reaches here sets a fresh ClickAction under CLICK_ACTION.
        receiver.set(clickKey, new ClickAction());
        Unit unit = Unit.INSTANCE;
        // With skipAnimation false, ANNOUNCE is set to Unit; with true it stays unset.
        if (!skipAnimation) {
            receiver.set(SemanticsKeys.ANNOUNCE, unit);
        }
        return unit;
    }
}
