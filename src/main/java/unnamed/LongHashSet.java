/*
 * Stores long values in an open-addressing table that keeps one metadata byte per slot, packed
 * eight to a long. A byte below 128 marks a full slot and holds a 7-bit hash tag, 0x80 marks an
 * empty slot, and 0xFF marks the end of the table. contains and findEmptySlot scan eight metadata
 * bytes at a time with bitwise tests and probe onward in growing steps. equals, hashCode and
 * toString walk the metadata word by word and read the keys of full slots. resize replaces both
 * arrays and has to run before any lookup, which the constructor does.
 */
package unnamed;

import java.util.Arrays;

public final class LongHashSet {

    /**
     * Number of slots that can still be filled before the limit from HashTables.maxLoad is
     * reached.
     */
    public int growthLeft;
    public long[] keys;
    /**
     * Slot bytes packed eight to a long, plus trailing bytes so that an eight-byte read starting
     * at any slot stays in bounds.
     */
    public long[] metadata;
    public int size;

    /**
     * Holds the slot count, which is also the index of the sentinel byte. It is used as an AND
     * mask on probe positions, so 7 keeps positions in 0..7.
     */
    public int mask;

    /**
     * A negative capacity fails. Otherwise the table is sized through HashTables.toTableCapacity.
     */
    public LongHashSet(int capacity) {
        long[] emptyGroup = HashTables.EMPTY_GROUP;
        long[] emptyKeys = EmptyArrays.LONGS;
        this.metadata = emptyGroup;
        this.keys = emptyKeys;
        if (capacity < 0) {
            Errors.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
        resize(HashTables.toTableCapacity(capacity));
    }

    public final boolean contains(long element) {
        // The multiply and spread mix high bits into low ones. The low 7 bits become the tag
        // stored in metadata, and the remaining bits choose the first probe slot.
        int hash = Long.hashCode(element) * (-862048943);
        int spread = hash ^ (hash << 16);
        int tag = spread & 0x7f;
        int capacityMask = this.mask;
        int probe = (spread >>> 7) & capacityMask;
        int step = 0;
        while (true) {
            long[] groups = this.metadata;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            // Reads eight bytes starting at slot probe and takes the upper bytes from the next
            // word when probe is not a multiple of 8. When shift is 0, the mask term zeroes the
            // next-word part, because a Java shift by 64 would otherwise leave that word
            // unshifted.
            long group = (groups[word + 1] << (64 - shift) & (-(long) shift) >> 63) | (groups[word] >>> shift);
            long tagBits = tag;
            long broadcast = tagBits * 72340172838076673L;
            long diff = group ^ broadcast;
            // The tag is copied into all eight bytes, so bytes equal to it become zero in diff.
            // The zero-byte test then sets the high bit of each such byte and may add rare false
            // hits, which the key comparison rejects.
            for (long matches = (diff - 72340172838076673L) & (~diff) & (-9187201950435737472L); matches != 0; matches &= matches - 1) {
                int index = ((probe + (Long.numberOfTrailingZeros(matches) >> 3)) & capacityMask);
                if (this.keys[index] == element) {
                    return true;
                }
            }
            // A group containing an empty byte (high bit set, bit 1 clear) means the element
            // cannot lie further along the probe sequence, so the search ends with false.
            if ((group & ((~(group << 6)) & (-9187201950435737472L))) != 0) {
                return false;
            }
            // The step grows by 8 each round (8, 16, 24, and so on), giving a triangular probe
            // sequence.
            step += 8;
            probe = (probe + step) & capacityMask;
        }
    }

    /**
     * Precondition: some byte reachable from hash has its high bit set and bit 0 clear. 0x80
     * qualifies and the 0xFF sentinel does not. The loop has no other exit, and the method returns
     * that slot's index.
     */
    public final int findEmptySlot(int hash) {
        int capacityMask = this.mask;
        int probe = hash & capacityMask;
        int step = 0;
        while (true) {
            long[] groups = this.metadata;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            long group = (groups[word + 1] << (64 - shift) & (-(long) shift) >> 63) | (groups[word] >>> shift);
            long emptySlots = group & (~(group << 7)) & (-9187201950435737472L);
            if (emptySlots != 0) {
                return (probe + (Long.numberOfTrailingZeros(emptySlots) >> 3)) & capacityMask;
            }
            step += 8;
            probe = (probe + step) & capacityMask;
        }
    }

    public final void resize(int capacity) {
        // Capacity 0 keeps the shared empty metadata. A positive capacity is rounded by HashTables
        // and never goes below 7.
        this.mask = capacity > 0 ? Math.max(7, HashTables.roundUpCapacity(capacity)) : 0;
        int newMask = this.mask;
        if (newMask == 0) {
            this.metadata = HashTables.EMPTY_GROUP;
        } else {
            // The word count covers mask+1 bytes plus room for an eight-byte read past the end.
            // For example, mask 7 gives (7+15)&-8 = 16 bytes, which is 2 words, all filled with
            // 0x80 (empty) bytes.
            long[] groups = new long[((newMask + 15) & (-8)) >> 3];
            Arrays.fill(groups, 0, groups.length, -9187201950435737472L);
            this.metadata = groups;
        }
        int sentinelIndex = this.mask;
        long[] groups = this.metadata;
        int word = sentinelIndex >> 3;
        // Mark the slot after the last one as the end-of-table sentinel.
        long sentinel = 255L << ((sentinelIndex & 7) << 3);
        // With mask 7 this sets byte 7 of word 0 to 0xFF, right after slots 0 to 6.
        groups[word] = (groups[word] & (~sentinel)) | sentinel;
        // The load limit for the new slot count, minus the elements already counted.
        this.growthLeft = HashTables.maxLoad(this.mask) - this.size;
        this.keys = new long[this.mask];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LongHashSet)) {
            return false;
        }
        LongHashSet other = (LongHashSet) obj;
        if (other.size != this.size) {
            return false;
        }
        long[] elements = this.keys;
        long[] groups = this.metadata;
        // The final word is never scanned as a group, since it only pads reads.
        int lastGroup = groups.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            while (true) {
                long slots = groups[groupIndex];
                // A word is skipped only when every byte has its high bit set and bit 0 clear,
                // because such a word holds no full slot.
                if ((((~slots) << 7) & slots & (-9187201950435737472L)) != (-9187201950435737472L)) {
                    // Evaluates to 8 for the words before the last and to 7 on the last, so the
                    // sentinel byte there is never read. With mask 7, slots 0 to 6 of word 0 are
                    // scanned.
                    int slotCount = 8 - ((~(groupIndex - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // Equal sizes plus every element of this set being present in the other
                        // mean the two sets hold the same contents.
                        if ((255 & slots) < 128 && !other.contains(elements[(groupIndex << 3) + slot])) {
                            return false;
                        }
                        slots >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (groupIndex == lastGroup) {
                    break;
                }
                groupIndex++;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long[] elements = this.keys;
        long[] groups = this.metadata;
        int lastGroup = groups.length - 2;
        int hash = 0;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            while (true) {
                long slots = groups[groupIndex];
                if ((((~slots) << 7) & slots & (-9187201950435737472L)) != (-9187201950435737472L)) {
                    int slotCount = 8 - ((~(groupIndex - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((255 & slots) < 128) {
                            // Summing makes the hash independent of slot order, so equal sets
                            // built in different insertion orders agree.
                            hash += Long.hashCode(elements[(groupIndex << 3) + slot]);
                        }
                        slots >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (groupIndex == lastGroup) {
                    break;
                }
                groupIndex++;
            }
        }
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        long[] elements = this.keys;
        long[] groups = this.metadata;
        int lastGroup = groups.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            int written = 0;
            while (true) {
                long slots = groups[groupIndex];
                if ((((~slots) << 7) & slots & (-9187201950435737472L)) != (-9187201950435737472L)) {
                    int slotCount = 8 - ((~(groupIndex - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((255 & slots) < 128) {
                            long element = elements[(groupIndex << 3) + slot];
                            if (written == -1) {
                                sb.append("...");
                                return sb.toString();
                            }
                            // Output looks like [1, 2, 3], with a separator before every element
                            // after the first.
                            if (written != 0) {
                                sb.append((CharSequence) ", ");
                            }
                            sb.append(element);
                            written++;
                        }
                        slots >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (groupIndex == lastGroup) {
                    break;
                }
                groupIndex++;
            }
        }
        sb.append((CharSequence) "]");
        return sb.toString();
    }
}
