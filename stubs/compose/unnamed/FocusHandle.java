package unnamed;

import java.util.ArrayList;

/** Compose's FocusRequester: the focus-requester nodes registered with it. */
public class FocusHandle {
    public final ArrayList<Object> registry = new ArrayList<>();

    /** FocusRequester.requestFocus under another name (declared only). */
    public static void request(FocusHandle handle) {
    }
}
