package unnamed

// The high bit of every byte of a control word.
private const val HIGH_BITS = -0x7f7f7f7f7f7f7f80L

/**
 * Emits every occupied element of the holder's storage, storing the slot
 * index of each one in the cursor before it is emitted.
 */
internal class BitIterator(
    private val holder: ChunkHolder,
    private val cursor: CursorState,
) {

    suspend fun create(emitter: Emitter): Unit {
        val metadata = holder.storage.a
        // The scan stops at the second-to-last word, and storage with fewer than two words emits
        // nothing.
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) return
        var wordIndex = 0
        while (true) {
            var word = metadata[wordIndex]
            // A word is skipped when every byte has its high bit set and its lowest bit clear.
            if ((word.inv() shl 7) and word and HIGH_BITS != HIGH_BITS) {
                // count is 8 before the last word and 7 on it, which ends the scan.
                val count = 8 - ((wordIndex - lastIndex).inv() ushr 31)
                for (slot in 0 until count) {
                    if ((word and 0xffL) < 128L) {
                        val index = (wordIndex shl 3) + slot
                        // The index is stored before emitting, so the collector can read the slot
                        // of the element it receives.
                        cursor.index = index
                        emitter.emit(holder.storage.b[index])
                    }
                    word = word shr 8
                }
                if (count != 8) return
            }
            if (wordIndex == lastIndex) return
            wordIndex++
        }
    }
}
