package unnamed;

import android.os.Bundle;
import java.util.Map;

/** SavedState's SavedStateRegistryImpl: lock, providers, restored, restoredState, allowingSavingState. */
public class StateRegistryCore {
    public Object lock;
    public Map<String, StateProvider> providers;
    public boolean restored;
    public Bundle restoredState;
    public boolean allowingSavingState;
}
