/*
 * Builds the offline activation screen from the activity's state cells and callbacks each time h
 * runs. h reads request, success, busy and message once at the top, so a change to any of them
 * redraws the screen. An accepted package shows its expiry and the continue button. Otherwise the
 * screen offers the create-request button, or, once a request exists, its code, its JSON, share,
 * new request and package import. Cancel is added in every state, below both branches.
 */
package unnamed;

import android.view.Gravity;
import android.widget.ScrollView;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import kotlin.Unit;

/**
 * The offline activation screen's content (OfflineActivationActivity sets it): the title and what to
 * do; the request (its short code, the signed JSON to share, share and new request), or the button
 * that makes one; the package import (pick a file, or paste the text and import it); the refusal or
 * error text; once a package is accepted, its expiry and the button back to the main screen
 * (DispatchTask 17); cancel (DispatchTask 18). The values are state cells of the activity, read here
 * so that a change redraws the screen: request (ActivationRequest or null), success
 * (ActivationSuccess or null), busy (Boolean), message (String or null), pasted (the pasted text).
 */
public final class OfflineActivationContent implements ud0 {
    /** How the accepted package's expiry is shown (the phone's time zone). */
    static final DateTimeFormatter EXPIRY_FORMAT = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    /**
     * State cells of the activity; h only reads them with getValue, and the activity is what
     * changes them.
     */
    public final f32 request;
    public final f32 success;
    public final f32 busy;
    public final f32 message;
    /**
     * The pasted text; unlike the other cells, h also writes to it, from the input field's change
     * callback.
     */
    public final c51 pasted;
    /** makes a new request. */
    public final fd0 onCreateRequest;
    /** shares the request JSON. */
    public final fd0 onShare;
    /** opens the document picker. */
    public final fd0 onPick;
    /** imports the given package text. */
    public final qd0 onImport;
    /** back to the main screen with the package ready (DispatchTask 17). */
    public final fd0 onDone;
    /** closes the screen (DispatchTask 18). */
    public final fd0 onCancel;

    /**
     * Only stores the references. The screen holds no state of its own between calls to h.
     */
    public OfflineActivationContent(f32 request, f32 success, f32 busy, f32 message, c51 pasted, fd0 onCreateRequest, fd0 onShare, fd0 onPick, qd0 onImport, fd0 onDone, fd0 onCancel) {
        this.request = request;
        this.success = success;
        this.busy = busy;
        this.message = message;
        this.pasted = pasted;
        this.onCreateRequest = onCreateRequest;
        this.onShare = onShare;
        this.onPick = onPick;
        this.onImport = onImport;
        this.onDone = onDone;
        this.onCancel = onCancel;
    }

    /**
     * Returns Unit.INSTANCE on every path. Each W call is matched by a p(false) in the same branch
     * before the branch ends, whichever branches run.
     */
    @Override
    public final Object h(Object composer, Object flags) {
        ne0 c = (ne0) composer;
        int f = ((Integer) flags).intValue();
        // Passes f & 1 and whether the low two bits of flags differ from 2. For example, flags 2
        // gives 0 and false; in that case, or whenever O returns false, h calls R and returns Unit
        // without building anything.
        if (!c.O(f & 1, (f & 3) != 2)) {
            c.R();
            return Unit.INSTANCE;
        }
        ActivationRequest current = (ActivationRequest) this.request.getValue();
        ActivationSuccess accepted = (ActivationSuccess) this.success.getValue();
        // Uses Boolean.TRUE.equals so that a null busy value counts as not working.
        boolean working = Boolean.TRUE.equals(this.busy.getValue());
        String note = (String) this.message.getValue();
        VpnUi.beginColumn(Backgrounds.background(Sizing.fillMaxSize, VpnScreensKt.ColorPrimaryDark, null), Gravity.START, c);
        // The request JSON and the import field need more than one screen: the page scrolls.
        ScrollView scroll = (ScrollView) c.node(ScrollView::new);
        VpnUi.beginColumn(PaddingTokens.padding(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F), 20.0F, 24.0F, 20.0F, 16.0F, 0), Gravity.START, c);
        VpnUi.text("\u0410\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u044f \u0431\u0435\u0437 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0430", VpnScreensKt.inputTextColor(c), 20, true, c);
        VpnUi.space(8.0F, c);
        // A non-null success takes precedence over everything else: the request, import, busy and
        // message parts are all skipped.
        if (accepted != null) {
            c.W(6001);
            VpnUi.text("\u041f\u0430\u043a\u0435\u0442 \u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u0438 \u043f\u0440\u0438\u043d\u044f\u0442. \u0412\u0435\u0440\u043d\u0438\u0442\u0435\u0441\u044c \u043d\u0430 \u0433\u043b\u0430\u0432\u043d\u044b\u0439 \u044d\u043a\u0440\u0430\u043d, \u0447\u0442\u043e\u0431\u044b \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f.",
                    VpnScreensKt.inputTextColor(c), 15, false, UiUtils.testTag(DefaultModifier.INSTANCE, "offline_activation_accepted"), c);
            // Converts the instant to the phone's time zone before formatting. For example, an
            // expiry written as 31.12.2025 23:30 reads as that local time in dd.MM.yyyy HH:mm.
            VpnUi.text("\u0414\u0435\u0439\u0441\u0442\u0432\u0443\u0435\u0442 \u0434\u043e " + EXPIRY_FORMAT.format(accepted.expiresAt.atZone(ZoneId.systemDefault())), VpnScreensKt.inputSecondaryColor(c), 13, false, c);
            VpnUi.space(12.0F, c);
            VpnUi.button("\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c", true, VpnScreensKt.ColorBrandAccent, "offline_activation_done", this.onDone, c);
            c.p(false);
        } else {
            c.W(6002);
            VpnUi.text("\u0421\u043e\u0437\u0434\u0430\u0439\u0442\u0435 \u0437\u0430\u043f\u0440\u043e\u0441 \u0438 \u043f\u0435\u0440\u0435\u0434\u0430\u0439\u0442\u0435 \u0435\u0433\u043e \u0432 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443. \u041f\u043e\u043b\u0443\u0447\u0435\u043d\u043d\u044b\u0439 \u043f\u0430\u043a\u0435\u0442 \u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u0438 \u043e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u0438\u043b\u0438 \u0432\u0441\u0442\u0430\u0432\u044c\u0442\u0435 \u0437\u0434\u0435\u0441\u044c.",
                    VpnScreensKt.inputSecondaryColor(c), 14, false, c);
            VpnUi.space(12.0F, c);
            if (current == null) {
                c.W(6003);
                // Disabled while busy, so a second request can't be started while one is in
                // progress.
                VpnUi.button("\u0421\u043e\u0437\u0434\u0430\u0442\u044c \u0437\u0430\u043f\u0440\u043e\u0441", !working, VpnScreensKt.ColorBrandAccent, "offline_create_request", this.onCreateRequest, c);
                c.p(false);
            } else {
                c.W(6004);
                VpnUi.text("\u041a\u043e\u0434 \u0437\u0430\u043f\u0440\u043e\u0441\u0430", VpnScreensKt.inputSecondaryColor(c), 13, false, c);
                // shortCode and requestJson are read without null checks, so a request in this
                // cell must carry both.
                VpnUi.text(current.shortCode, VpnScreensKt.inputTextColor(c), 24, true, UiUtils.testTag(DefaultModifier.INSTANCE, "offline_request_code"), c);
                VpnUi.space(8.0F, c);
                VpnUi.text(current.requestJson, VpnScreensKt.inputSecondaryColor(c), 11, false, UiUtils.testTag(DefaultModifier.INSTANCE, "offline_request_json"), c);
                VpnUi.space(8.0F, c);
                VpnUi.button("\u041f\u043e\u0434\u0435\u043b\u0438\u0442\u044c\u0441\u044f \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u043c", !working, VpnScreensKt.ColorBrandAccent, "offline_share_request", this.onShare, c);
                // This text button reuses the create-request callback and test tag. It takes no
                // enabled flag, so it isn't gated by busy.
                VpnUi.textButton("\u0421\u043e\u0437\u0434\u0430\u0442\u044c \u043d\u043e\u0432\u044b\u0439 \u0437\u0430\u043f\u0440\u043e\u0441", 0L, "offline_create_request", this.onCreateRequest, c);
                VpnUi.space(16.0F, c);
                VpnUi.text("\u041f\u0430\u043a\u0435\u0442 \u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u0438", VpnScreensKt.inputTextColor(c), 16, true, c);
                VpnUi.space(8.0F, c);
                VpnUi.button("\u0412\u044b\u0431\u0440\u0430\u0442\u044c \u0444\u0430\u0439\u043b", !working, VpnScreensKt.ColorBrandAccent, "offline_pick_package", this.onPick, c);
                VpnUi.space(8.0F, c);
                // Copied into a final local so the anonymous callback below can capture it.
                final c51 text = this.pasted;
                // The change callback writes each edit back into pasted. The next composition then
                // reads the new text into the field and into typed.
                InputFields.outlined((String) text.getValue(), new qd0() {
                    @Override
                    public Object i(Object value) {
                        text.setValue(value);
                        return Unit.INSTANCE;
                    }
                }, "\u0418\u043b\u0438 \u0432\u0441\u0442\u0430\u0432\u044c\u0442\u0435 \u0442\u0435\u043a\u0441\u0442 \u043f\u0430\u043a\u0435\u0442\u0430", false, 32768, VpnScreensKt.inputColors(c),
                        UiUtils.testTag(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F), "offline_package_input"), c);
                VpnUi.space(8.0F, c);
                // Captured while the screen is built, so the import button hands over the text
                // shown in this pass. The button is enabled only when not busy and the text is
                // non-null and not blank; for example, "   " keeps it disabled.
                final String typed = (String) text.getValue();
                final qd0 importer = this.onImport;
                VpnUi.button("\u0418\u043c\u043f\u043e\u0440\u0442\u0438\u0440\u043e\u0432\u0430\u0442\u044c", !working && typed != null && !StringUtils.isBlank(typed), VpnScreensKt.ColorBrandAccent,
                        "offline_import_text", new fd0() {
                            @Override
                            public Object a() {
                                importer.i(typed);
                                return Unit.INSTANCE;
                            }
                        }, c);
                c.p(false);
            }
            // The busy notice and the message only appear while no package has been accepted. They
            // follow both request states.
            if (working) {
                c.W(6005);
                VpnUi.space(8.0F, c);
                VpnUi.text("\u041f\u043e\u0434\u043e\u0436\u0434\u0438\u0442\u0435\u2026", VpnScreensKt.inputSecondaryColor(c), 13, false, UiUtils.testTag(DefaultModifier.INSTANCE, "offline_activation_busy"), c);
                c.p(false);
            }
            if (note != null) {
                c.W(6006);
                VpnUi.space(8.0F, c);
                // The message is drawn in ColorRed and is shown whenever it is non-null, even
                // while busy.
                VpnUi.text(note, VpnScreensKt.ColorRed, 14, false, UiUtils.testTag(DefaultModifier.INSTANCE, "offline_activation_message"), c);
                c.p(false);
            }
            c.p(false);
        }
        // The spacer and cancel button sit outside both branches, so cancel is offered in every
        // state, including after acceptance.
        VpnUi.space(12.0F, c);
        VpnUi.textButton("\u041e\u0442\u043c\u0435\u043d\u0430", 0L, "offline_activation_cancel", this.onCancel, c);
        // Closes the inner padded column that was begun before the title.
        VpnUi.end(c);
        // The full-width modifier is applied to the scroll view only after its content has been
        // added.
        Modifiers.apply(scroll, Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F));
        c.endGroup(true);
        // Closes the outer background column begun at the start of h, after the scroll view's own
        // group is ended.
        VpnUi.end(c);
        return Unit.INSTANCE;
    }
}
