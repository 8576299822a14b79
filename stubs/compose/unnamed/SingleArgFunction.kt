package unnamed

/** kotlin.jvm.functions.Function1 under another name. */
typealias SingleArgFunction = Function1<Any?, Any?>
