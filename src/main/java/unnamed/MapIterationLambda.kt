/*
 * Walks the occupied slots of a hash table whose control words each pack eight one-byte slot tags
 * into a Long, and passes each slot's pair, key or value to next.b. emit picks an accessor by
 * mode. emitOccupied does the shared scan and hands each accessor a flat slot index into the
 * parallel key and value arrays.
 */
package unnamed

/**
 * Перебирает занятые слоты хеш-таблицы и передаёт их в [lz1]:
 * mode=0 — пары ключ/значение, mode=1 — ключи, mode=2 — элементы множества,
 * остальные — значения.
 */
class MapIterationLambda(
    val source: Any,
    val mode: Int
) {
    suspend fun emit(next: lz1) {
        when (mode) {
            0 -> emitMapEntries(source as MapHolder, next)
            1 -> emitMapKeys(source as MapHolder, next)
            2 -> emitSetFiltered(source as SetFilter, next)
            else -> emitSetKeys(source as SetHolder, next)
        }
    }

    private suspend fun emitMapEntries(holder: MapHolder, next: lz1) {
        emitOccupied(holder.entries.a, next) { index ->
            val map = holder.entries
            y01(1, map.b[index], map.c[index])
        }
    }

    private suspend fun emitMapKeys(holder: MapHolder, next: lz1) {
        val keys = holder.entries.b
        emitOccupied(holder.entries.a, next) { index -> keys[index] }
    }

    private suspend fun emitSetKeys(holder: SetHolder, next: lz1) {
        val map = holder.entries as w41
        val keys = map.c
        emitOccupied(map.a, next) { index -> keys[index] }
    }

    private suspend fun emitSetFiltered(holder: SetFilter, next: lz1) {
        val keys = holder.entries.b
        emitOccupied(holder.entries.a, next) { index -> keys[index] }
    }

    private suspend fun emitOccupied(ctrl: LongArray, next: lz1, slot: (Int) -> Any?) {
        // With fewer than two control words, last is negative and nothing is emitted.
        val last = ctrl.size - 2
        if (last < 0) return
        var i = 0
        while (true) {
            val g = ctrl[i]
            // Группа пропускается, если в ней нет ни одного занятого слота.
            val free = (g.inv() shl 7) and g and -0x7f7f7f7f7f7f7f80L
            if (free != -0x7f7f7f7f7f7f7f80L) {
                // В последней группе просматривается на один слот меньше.
                val bound = 8 - (i - last).inv().ushr(31)
                var offset = 0
                var word = g
                while (offset < bound) {
                    if ((word and 255L) < 128L) {
                        // Slot index is group times eight plus byte offset, e.g. group 2, offset 3
                        // gives 19.
                        next.b(slot((i shl 3) + offset))
                    }
                    word = word shr 8
                    offset++
                }
                // Only the last group has bound 7, so this return ends the scan there.
                if (bound != 8) return
            }
            if (i == last) return
            i++
        }
    }
}
