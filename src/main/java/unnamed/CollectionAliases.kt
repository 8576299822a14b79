package unnamed

import kotlin.jvm.internal.Ref

/** kotlin.jvm.internal.Ref.ObjectRef under a shortened name. */
typealias qq1 = Ref.ObjectRef<Any?>
