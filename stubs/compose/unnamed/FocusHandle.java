package unnamed;

import java.util.ArrayList;

/** Compose's FocusRequester: the focus-requester nodes registered with it. */
public class FocusHandle {
    public final ArrayList<Object> registry = new ArrayList<>();
}
