/*
 * Singleton that forwards updates to one Store and reads state back from it, so every user of
 * INSTANCE shares that state. accept always returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class SharedStateHolder implements StateSource {
    public static final SharedStateHolder INSTANCE = new SharedStateHolder();
    public final Store store = new Store();

    @Override
    public final Object accept(Update update) {
        store.accept(update);
        return Unit.INSTANCE;
    }

    @Override
    public final UiState getState() {
        return store.getState();
    }
}
