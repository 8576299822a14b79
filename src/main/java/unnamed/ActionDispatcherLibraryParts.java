package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.List;

/**
 * The roles of the Compose runtime and UI that R8 merged into ActionDispatcher, moved out of it so
 * that the app's kinds compile on their own: the snapshot's global write observer, which hands a
 * written state object to every registered listener (kind 0), and a callback that takes a Density
 * and does nothing with it (23). The code is as it was in ActionDispatcher, with the class renamed
 * and the app's kinds left there; as there, every other kind takes the digit test.
 */
public final class ActionDispatcherLibraryParts implements Function1 {
    public final int caseIndex;

    public ActionDispatcherLibraryParts(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object o) {
        int caseIndex = this.caseIndex;
        // Stays true throughout. The character cases return it when their test passes.
        boolean matches = true;
        int index = 0;
        switch (caseIndex) {
            case 0:
                // The size is read once and listeners run while the lock is held. A listener must
                // not add or remove entries during dispatch, or the index walk goes out of step.
                synchronized (ListenerRegistry.lock) {
                    List listeners = ListenerRegistry.listeners;
                    int size = listeners.size();
                    for (; index < size; index++) {
                        ((Function1) listeners.get(index)).invoke(o);
                    }
                }
                return Unit.INSTANCE;
            case 23:
                {
                    Density density = (Density) o;
                    return Unit.INSTANCE;
                }
            default:
                {
                    char charValue = (Character) o;
                    // ':' is the character right after '9', so this accepts exactly '0' through
                    // '9'.
                    return '0' > charValue || charValue >= ':' ? false : matches;
                }
        }
    }
}
