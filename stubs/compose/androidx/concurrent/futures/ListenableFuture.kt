package androidx.concurrent.futures

import java.util.concurrent.Future

/** concurrent-futures-ktx's ListenableFuture.await, here on its supertype Future (guava is not on the class path); declared only. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Future<T>.await(): T = null as T
