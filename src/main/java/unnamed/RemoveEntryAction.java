/*
 * A no-argument callback. When built with shouldRemove true, it removes the entry under key from
 * the store owner's entries map while holding the owner's lock; when built with false it does
 * nothing. Either way it returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class RemoveEntryAction extends LambdaBase implements Callback {

    public final boolean shouldRemove;

    public final AnnouncementStore store;

    public final String key;

    public RemoveEntryAction(boolean shouldRemove, AnnouncementStore announcementStore, String key) {
        super(0);
        this.shouldRemove = shouldRemove;
        this.store = announcementStore;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        ProviderEntry<?> removed;

        if (this.shouldRemove) {
            AnnouncementStore announcementStore = this.store;

            StoreOwner storeOwner = (StoreOwner) announcementStore.owner;
            synchronized (storeOwner.lock) {
                removed = storeOwner.entries.remove(this.key);
            }
        }
        return Unit.INSTANCE;
    }
}
