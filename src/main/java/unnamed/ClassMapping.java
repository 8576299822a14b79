package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * kotlin.jvm.JvmClassMappingKt under a changed name: boxedClassOf is javaObjectType, javaClassOf
 * is java.
 */
public final class ClassMapping {
    private ClassMapping() {
    }

    public static Class boxedClassOf(KClass kClass) {
        return JvmClassMappingKt.getJavaObjectType(kClass);
    }

    public static Class javaClassOf(KClass kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }
}
