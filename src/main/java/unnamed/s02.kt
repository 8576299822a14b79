package unnamed

import kotlinx.coroutines.flow.SharingStarted

/**
 * kotlinx.coroutines.flow.SharingStarted's companion under its shortened name: a is Eagerly, b is
 * Lazily.
 */
object s02 {
    @JvmField
    val a: SharingStarted = SharingStarted.Eagerly

    @JvmField
    val b: SharingStarted = SharingStarted.Lazily
}
