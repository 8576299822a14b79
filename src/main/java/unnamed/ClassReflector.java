package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * kotlin.jvm.internal.Reflection under a changed name: classOf is getOrCreateKotlinClass, typed as
 * its caller reads it (ActionNode.toString reads a SourceMetadata, which the real KClass is not;
 * nothing in the build calls that).
 */
public final class ClassReflector {
    private ClassReflector() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends KClass> T classOf(Class javaClass) {
        return (T) Reflection.getOrCreateKotlinClass(javaClass);
    }
}
