/*
 * Packs many unrelated one-argument callbacks into one Function1 object whose behaviour is fixed
 * by the caseIndex given to its constructor. invoke casts its argument to the type its case
 * expects, so a wrong type throws ClassCastException, and the getClass calls make a null argument
 * throw NullPointerException in the cases that use them. Many cases set a fixed tag on a
 * SemanticsReceiver and return Unit. Cases 13 and 22 return a String, and cases 24 to 28 and the
 * default return a Boolean from a one-character test. caseIndex is the only state, so one instance
 * may be invoked any number of times.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.Locale;
import java.util.Set;

/**
 * One function object serves many unrelated callbacks, chosen by caseIndex. Indices 29 and above
 * all fall into the digit test, as do 0 and 23, whose library bodies (Compose's snapshot write
 * observers and a Density callback) moved to ActionDispatcherLibraryParts.
 */
public final class ActionDispatcher implements Function1 {
    /**
     * Selects the branch in invoke. It is final and set only in the constructor, so an instance
     * never changes behaviour.
     */
    public final int caseIndex;

    public ActionDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Returns Unit, a String or a Boolean depending on caseIndex, so a caller must know which case
     * it built before using the result.
     */
    @Override
    public final Object invoke(Object o) {
        int caseIndex = this.caseIndex;
        // Stays true; each character test returns it when the character passes, so those cases
        // yield true or false.
        boolean matches = true;
        int index = 0;
        switch (caseIndex) {
            // Cases 1 to 4, and likewise 9, 20 and 21, only check the argument's type and reject
            // null, then return Unit without using the argument.
            case 1:
                {
                    ((Announcement) o).getClass();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ((BypassMode) o).getClass();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ((ServerMode) o).getClass();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ((Set) o).getClass();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    receiver.getClass();
                    SemanticsUtils.setTag(receiver, "split_tunnel_open");
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    receiver.getClass();
                    // Case 7 sets the same tag as case 6, and case 16 the same as case 15, so
                    // either index of a pair gives identical semantics.
                    SemanticsUtils.setTag(receiver, "split_tunnel_system_picker");
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    receiver.getClass();
                    SemanticsUtils.setTag(receiver, "split_tunnel_system_picker");
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    receiver.getClass();
                    SemanticsUtils.setTag(receiver, "split_tunnel_save");
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    ((SemanticsReceiver) o).getClass();
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    receiver.getClass();
                    // Cases 10 to 12 and 18 take their tags from fixed literals containing
                    // non-ASCII text, unlike the identifier-style tags of the other cases.
                    SemanticsUtils.setTag(receiver, "\u0413\u043b\u0430\u0432\u043d\u0430\u044f");
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    receiver.getClass();
                    SemanticsUtils.setTag(receiver, "\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f");
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    receiver.getClass();
                    SemanticsUtils.setTag(receiver, "\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438");
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    AppEntry info = (AppEntry) o;
                    info.getClass();
                    // Case 13 maps an entry to its packageName field, the same value
                    // PackageNameProperty.get reads, and returns that field instead of Unit.
                    return info.packageName;
                }
            case 14:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    receiver.getClass();
                    SemanticsUtils.setTag(receiver, "settings_back");
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    receiver.getClass();
                    SemanticsUtils.setTag(receiver, "settings_close");
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    receiver.getClass();
                    SemanticsUtils.setTag(receiver, "settings_close");
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    receiver.getClass();
                    SemanticsUtils.setTag(receiver, "connectivity_check");
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    receiver.getClass();
                    SemanticsUtils.setTag(receiver,
                            "\u041e\u0442\u043a\u0440\u044b\u0442\u044c \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443 \u0432 Telegram");
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    // Case 19 accepts a String, a null one too since casting null succeeds, and
                    // returns Unit.
                    String text = (String) o;
                    int zeroValue = VpnUi.ZERO_VALUE;
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    ((Announcement) o).getClass();
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    ((Announcement) o).getClass();
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    String text = (String) o;
                    // Null becomes the empty string before StringUtils.trim. Lower-casing uses
                    // Locale.ROOT, so the result is the same whatever the device's default locale
                    // is.
                    String lowered = StringUtils.trim(text == null ? "" : text).toString().toLowerCase(Locale.ROOT);
                    lowered.getClass();
                    return lowered;
                }
            // Cases 24 and 25 return true only for '-', case 26 for 'T' or 't', and cases 27 and
            // 28 only for ':'. A null Character throws on unboxing.
            case 24:
                return ((Character) o).charValue() != '-' ? false : matches;
            case 25:
                return ((Character) o).charValue() != '-' ? false : matches;
            case 26:
                {
                    char charValue = (Character) o;
                    return charValue != 'T' && charValue != 't' ? false : matches;
                }
            case 27:
                return ((Character) o).charValue() != ':' ? false : matches;
            case 28:
                return ((Character) o).charValue() != ':' ? false : matches;
            default:
                {
                    char charValue = (Character) o;
                    // Accepts only '0' to '9'. ':' is the character right after '9' in ASCII, so
                    // the upper test excludes it and everything above it: '5' gives true, while
                    // '/' and 'a' give false. Every index without its own case lands here,
                    // negative ones included.
                    return '0' > charValue || charValue >= ':' ? false : matches;
                }
        }
    }
}
