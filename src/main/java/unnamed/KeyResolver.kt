/*
 * Emits the first key differing from KeyFallbacks.unset, or unset itself when none does or keys is
 * empty.
 */
package unnamed

class KeyResolver {
    suspend fun invoke(keyStore: KeyStore2, keys: Array<KeyDefaults>): Unit {
        var selected = keys.firstOrNull { key ->
            val unset = KeyFallbacks.unset
            key != unset
        } ?: run {
            KeyFallbacks.unset
        }
        keyStore.emit(selected)
    }
}
