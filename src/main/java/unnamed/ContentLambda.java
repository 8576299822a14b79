/*
 * Builds one part of the settings screen per call of f, with switchId choosing the branch and
 * first and second carrying that branch's inputs. Each branch first asks O on the ne0 argument
 * whether to draw, using bits of the third argument; when O returns false, R is called instead and
 * nothing is drawn. Rows with a click action keep that action in a slot read by L and written by
 * g0. The action is built again only when the slot still holds yu.a or, for the website row, when
 * f reports that handler or value changed.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import android.graphics.Typeface;
import android.text.Spannable;

import java.util.List;

/**
 * The settings tab's rows as composable lambdas, switchId picking the row: 1 the two buttons of a
 * confirm dialog, 3 the access protection row (e-mail attached or not), 4 the notifications row
 * with its count, 5 the website row. The other kinds that R8 merged in are Compose's own, in
 * ContentLambdaLibraryParts.
 */
public final class ContentLambda implements vd0 {
    /**
     * Branch input: the first callback in kind 1, the Limits in kind 3, the notification List in
     * kind 4, and the qd0 handler in kind 5.
     */
    public final Object first;
    /**
     * Second branch input: the second callback in kind 1, the click action in kind 3, the c51
     * handed to the remembered c9 in kind 4, and the String passed along with the handler in kind
     * 5.
     */
    public final Object second;
    /**
     * Set once in the constructor; any value other than 1, 3, 4 or 5 makes f throw.
     */
    public final int switchId;

    public ContentLambda(int i, Object obj, Object obj2) {
        this.switchId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        int i = this.switchId;
        int changedDefault = 2;
        r21 spacingDp = r21.a;
        // Stays null, so the row gets no trailing text, unless kind 3 or kind 4 sets it.
        String trailing = null;
        // Compared against the result of L: if they are equal, no action is stored yet, so one is
        // created and written back with g0.
        ib1 emptyMarker = yu.a;
        Object secondValue = this.second;
        Unit unit = ag2.a;
        Object firstValue = this.first;
        // Always 0, so zero != 0 is false and each guard reduces to (flags & 17) != 16.
        int zero = 0;
        // switchId selects which of the merged lambdas runs
        switch (i) {
            case 1:
                fd0 callback = (fd0) firstValue;
                fd0 callback2 = (fd0) secondValue;
                ne0 composer2 = (ne0) obj2;
                int intValue3 = ((Number) obj3).intValue();
                // Worked values: flags 16 or 18 give (flags & 17) == 16 and pass false; flags 17
                // gives 17 and passes true. The low bit of flags is passed as the first argument.
                if (composer2.O(intValue3 & 1, (intValue3 & 17) != 16 ? true : zero != 0)) {
                    // The first callback goes to h5.a together with g12.b(spacingDp, 1.0f), and
                    // the second callback goes to h5.g; the trailing integers are fixed flag
                    // arguments for those calls.
                    h5.a(callback, g12.b(spacingDp, 1.0f), false, null, null, null, null, null, g11.q, composer2, 805306416, 508);
                    h5.g(callback2, null, false, null, null, null, g11.r, composer2, 805306368, 510);
                } else {
                    composer2.R();
                }
                return unit;
            case 3:
                Limits limits = (Limits) firstValue;
                fd0 onClick = (fd0) secondValue;
                ne0 composer4 = (ne0) obj2;
                int intValue5 = ((Number) obj3).intValue();
                if (composer4.O(intValue5 & 1, (intValue5 & 17) != 16 ? true : zero != 0)) {
                    // The title, subtitle and trailing text all switch together on the same
                    // protectedAccess flag of the Limits.
                    String title = limits.protectedAccess ? "Доступ защищён" : "Защитить доступ";
                    String email = limits.email;
                    // When access is protected but email is null, the word "привязана" takes the
                    // place of the address; je1.k receives the three parts in order.
                    String subtitle = limits.protectedAccess ? je1.k("Почта ", email != null ? email : "привязана", " · тариф можно вернуть на новом телефоне") : "Добавьте почту, чтобы вернуть тариф после переустановки или на новом телефоне";
                    if (limits.protectedAccess) {
                        trailing = "Готово";
                    }
                    VpnUi.settingsRow(title, subtitle, onClick, trailing, 0L, null, false, composer4, 0, 112);
                } else {
                    composer4.R();
                }
                return unit;
            case 4:
                List list = (List) firstValue;
                c51 mutableState = (c51) secondValue;
                ne0 composer5 = (ne0) obj2;
                int intValue6 = ((Number) obj3).intValue();
                if (composer5.O(intValue6 & 1, (intValue6 & 17) != 16 ? true : zero != 0)) {
                    // An empty list gives the "no new notifications" subtitle and, because size is
                    // 0, no trailing count; a list of three items gives trailing "3".
                    String subtitle2 = list.isEmpty() ? "Новых уведомлений нет" : "Важное о работе сервиса";
                    int size = list.size();
                    if (size > 0) {
                        trailing = String.valueOf(size);
                    }
                    // The c9 built from mutableState with tag 14 is stored on the first pass and
                    // reused on every later pass.
                    Object remembered3 = composer5.L();
                    if (remembered3 == emptyMarker) {
                        remembered3 = new c9(mutableState, 14);
                        composer5.g0(remembered3);
                    }
                    // The sixth argument is a fixed string tag for this row; 196998 and 80 are
                    // fixed flag arguments.
                    VpnUi.settingsRow("Уведомления", subtitle2, (fd0) remembered3, trailing, 0L, "open_announcement_center", false, composer5, 196998, 80);
                } else {
                    composer5.R();
                }
                return unit;
            case 5:
                qd0 handler = (qd0) firstValue;
                String value = (String) secondValue;
                ne0 composer6 = (ne0) obj2;
                int intValue7 = ((Number) obj3).intValue();
                if (composer6.O(intValue7 & 1, (intValue7 & 17) != 16 ? true : zero != 0)) {
                    // Uses | rather than || so that f runs for both handler and value on every
                    // pass; if either call returns true, the ResultHandler is rebuilt even when
                    // the slot is already filled.
                    boolean f = composer6.f(handler) | composer6.f(value);
                    Object remembered4 = composer6.L();
                    if (f || remembered4 == emptyMarker) {
                        remembered4 = new ResultHandler(17, handler, value);
                        composer6.g0(remembered4);
                    }
                    // Unlike the notifications row, this row always passes null as its trailing
                    // text.
                    VpnUi.settingsRow("Сайт EXAMPLE", "Скачать приложение и узнать о сервисе", (fd0) remembered4, null, 0L, "open_bravarix_website", false, composer6, 196662, 88);
                } else {
                    composer6.R();
                }
                return unit;
            default:
                // Kinds 0, 2, 6, 7 and the rest are in ContentLambdaLibraryParts.
                throw new IllegalStateException("ContentLambda kind " + i);
        }
    }
}
