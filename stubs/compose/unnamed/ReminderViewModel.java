package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** A Modifier.Node kind 13 of MainActivityActionHandlerLibraryParts launches in: its coroutine scope. */
public abstract class ReminderViewModel {
    public abstract CoroutineScope viewModelScope();
}
