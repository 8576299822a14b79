package unnamed;

import java.util.Map;
import kotlin.reflect.KClass;

/** Kotlin's ClassReference: jClass (javaType) and the function classes by arity (arityMap). */
public abstract class TypeRef implements KClass<Object> {
    public static Map<Class<?>, Integer> arityMap;

    public abstract Class<?> getJavaType();
}
