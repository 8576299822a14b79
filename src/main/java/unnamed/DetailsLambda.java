/*
 * Composes the support-code part of the settings details row from the fields set in the
 * constructor: it reads the copied flag to choose the copy label and shows the code with a copy
 * action. When onOpen is present, it also adds a button that hands link and code to onOpen. Each
 * callback captures the field values as they are read at the start of this composition.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The settings list's details row (SettingsSectionContent, kind 1): the support code (title), a
 * copy button putting it on the clipboard and marking it copied (copiedState), and the support
 * chat opened with (link, code) through onOpen.
 */
public final class DetailsLambda implements vd0 {
    public final String code;
    public final RecoveryStep clipboard;
    public final Function2 onOpen;
    public final String link;
    /**
     * May be null: the label then always shows the not-copied text, and the copy action only sets
     * the clipboard.
     */
    public final MutableState copiedState;
    public final int kind;

    public DetailsLambda(String code, RecoveryStep clipboard, Function2 onOpen, String link, MutableState copiedState, int kind) {
        this.code = code;
        this.clipboard = clipboard;
        this.onOpen = onOpen;
        this.link = link;
        this.copiedState = copiedState;
        this.kind = kind;
    }

    @Override
    public final Object f(Object scope, Object composerRaw, Object changedRaw) {
        ne0 composer = (ne0) composerRaw;
        int changed = ((Number) changedRaw).intValue();
        // When this check on the changed flags fails, composer.R() is called and f returns without
        // composing the row or the button.
        if (!composer.O(changed & 1, (changed & 17) != 16)) {
            composer.R();
            return Unit.INSTANCE;
        }
        final String code = this.code;
        final RecoveryStep clipboard = this.clipboard;
        final MutableState copied = this.copiedState;
        final Function2 onOpen = this.onOpen;
        final String link = this.link;
        boolean isCopied = copied != null && VpnUi.readBoolState(copied);
        VpnUi.settingsRow("\u041a\u043e\u0434 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0438", code, new fd0() {
            @Override
            public Object a() {
                // Each handle is checked on its own, so with a null clipboard the code is still
                // marked copied, and with a null state it is still copied.
                if (clipboard != null) {
                    clipboard.setText(code);
                }
                if (copied != null) {
                    copied.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
        }, isCopied ? "\u0421\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u043e" : "\u0421\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u0442\u044c", 0L, "support_code", false, composer, 0, 0x50);
        // Without onOpen, both the button and its W/p pair are left out, so the composer calls
        // stay balanced.
        if (onOpen != null) {
            composer.W(-1104446001);
            VpnUi.textButton("\u041d\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u0441 \u044d\u0442\u0438\u043c \u043a\u043e\u0434\u043e\u043c", VpnScreensKt.ColorBrandAccent, "support_with_code", new fd0() {
                @Override
                public Object a() {
                    onOpen.invoke(link, code);
                    return Unit.INSTANCE;
                }
            }, composer);
            composer.p(false);
        }
        return Unit.INSTANCE;
    }
}
