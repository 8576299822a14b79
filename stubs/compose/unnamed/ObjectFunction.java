package unnamed;

/** Kotlin's Function1 under the name LambdaDispatcherLibraryParts implements. */
public interface ObjectFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
