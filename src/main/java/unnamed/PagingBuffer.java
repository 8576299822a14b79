package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * kotlin.collections.builders.MapBuilder (the map behind buildMap and buildSet) under a changed
 * name, as far as its callers use it. Entries keep the slot they were added at; a removed slot
 * stays empty until clear. count is the number of live entries. flush is build: afterwards the map
 * is read-only. The library's class is internal, so this one keeps its own slots.
 */
public final class PagingBuffer {
    /** The shared empty, read-only map. */
    public static final PagingBuffer EMPTY = new PagingBuffer();

    static {
        EMPTY.flush();
    }

    public int count;
    public final ArrayList keys = new ArrayList();
    public final ArrayList values = new ArrayList();
    public final ArrayList present = new ArrayList();
    private final HashMap index = new HashMap();
    private boolean readOnly;

    public PagingBuffer() {
    }

    public final void flush() {
        this.readOnly = true;
    }

    public final void checkIsMutable() {
        if (this.readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public final boolean isEmpty() {
        return this.count == 0;
    }

    public final boolean containsKey(Object key) {
        return findKey(key) >= 0;
    }

    /** The slot of key, or -1. */
    public final int findKey(Object key) {
        Integer slot = (Integer) this.index.get(key);
        return slot != null ? slot.intValue() : -1;
    }

    /** Adds key with no value: its new slot, or -(slot + 1) when it is there already. */
    public final int addKey(Object key) {
        checkIsMutable();
        int slot = findKey(key);
        if (slot >= 0) {
            return -slot - 1;
        }
        slot = this.keys.size();
        this.keys.add(key);
        this.values.add(null);
        this.present.add(Boolean.TRUE);
        this.index.put(key, Integer.valueOf(slot));
        this.count++;
        return slot;
    }

    public final void removeEntryAt(int slot) {
        checkIsMutable();
        this.index.remove(this.keys.get(slot));
        this.keys.set(slot, null);
        this.values.set(slot, null);
        this.present.set(slot, Boolean.FALSE);
        this.count--;
    }

    public final void clear() {
        checkIsMutable();
        this.keys.clear();
        this.values.clear();
        this.present.clear();
        this.index.clear();
        this.count = 0;
    }

    final boolean isPresent(int slot) {
        return this.present.get(slot) == Boolean.TRUE;
    }
}
