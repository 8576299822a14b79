package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import kotlin.Unit;

/**
 * The dialog MainActivityContent shows while MainActivity.backgroundWarningState holds a warning:
 * the VPN disclosure asked before the first connect, with "accept" (confirm) and "cancel" (dismiss)
 * buttons. In the Compose stand-in it is an Android AlertDialog shown while the dialog is composed
 * (a DisposableEffect keyed on the two actions) and dismissed when it leaves the composition;
 * closing it with back or outside counts as cancel.
 */
public final class BackgroundWarningDialog {
    public static final String TITLE = "\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u0438\u0435 VPN";
    public static final String MESSAGE = "\u0414\u043b\u044f \u0437\u0430\u0449\u0438\u0442\u044b \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u044f \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0441\u043e\u0437\u0434\u0430\u0451\u0442 VPN-\u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u0447\u0435\u0440\u0435\u0437 \u0441\u0438\u0441\u0442\u0435\u043c\u043d\u044b\u0439 VpnService Android: \u0442\u0440\u0430\u0444\u0438\u043a \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430 \u0438\u0434\u0451\u0442 \u0447\u0435\u0440\u0435\u0437 \u0437\u0430\u0449\u0438\u0449\u0451\u043d\u043d\u044b\u0439 \u0441\u0435\u0440\u0432\u0435\u0440. \u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u043d\u0435 \u0441\u043e\u0431\u0438\u0440\u0430\u0435\u0442 \u0438 \u043d\u0435 \u043f\u0435\u0440\u0435\u0434\u0430\u0451\u0442 \u0438\u0441\u0442\u043e\u0440\u0438\u044e \u043f\u043e\u0441\u0435\u0449\u0435\u043d\u0438\u0439. \u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c?";
    public static final String CONFIRM = "\u041f\u0440\u0438\u043d\u044f\u0442\u044c";
    public static final String DISMISS = "\u041e\u0442\u043c\u0435\u043d\u0430";

    private BackgroundWarningDialog() {
    }

    public static void show(fd0 onConfirm, fd0 onDismiss, ne0 composer, int changed) {
        Context context = composer.host.getContext();
        z42.c(onConfirm, onDismiss, new DialogEffect(context, onConfirm, onDismiss), composer);
    }

    /** The DisposableEffect: shows the dialog on entry, answers the dispose that closes it. */
    static final class DialogEffect implements qd0 {
        final Context context;
        final fd0 onConfirm;
        final fd0 onDismiss;

        DialogEffect(Context context, fd0 onConfirm, fd0 onDismiss) {
            this.context = context;
            this.onConfirm = onConfirm;
            this.onDismiss = onDismiss;
        }

        @Override
        public Object i(Object scope) {
            // Each button runs its action once; a dismiss that follows a button press (the dialog
            // closes itself) does not run the cancel action as well.
            boolean[] answered = new boolean[1];
            AlertDialog dialog = new AlertDialog.Builder(this.context)
                    .setTitle(TITLE)
                    .setMessage(MESSAGE)
                    .setPositiveButton(CONFIRM, (d, which) -> {
                        if (!answered[0]) {
                            answered[0] = true;
                            this.onConfirm.a();
                        }
                    })
                    .setNegativeButton(DISMISS, (d, which) -> {
                        if (!answered[0]) {
                            answered[0] = true;
                            this.onDismiss.a();
                        }
                    })
                    .create();
            dialog.setOnCancelListener(d -> {
                if (!answered[0]) {
                    answered[0] = true;
                    this.onDismiss.a();
                }
            });
            dialog.show();
            return new fd0() {
                @Override
                public Object a() {
                    // Leaving the composition (the warning was cleared) closes the dialog without
                    // running an action.
                    answered[0] = true;
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
