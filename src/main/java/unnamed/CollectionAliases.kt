package unnamed

import kotlin.jvm.internal.Ref

/** kotlin.jvm.internal.Ref.ObjectRef under a shortened name. */
typealias qq1 = Ref.ObjectRef<Any?>

/** java.util.concurrent.atomic.AtomicInteger under the names its Kotlin users give it. */
typealias AtomicFlag = java.util.concurrent.atomic.AtomicInteger

typealias AtomicCounter = java.util.concurrent.atomic.AtomicInteger
