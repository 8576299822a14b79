package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * kotlin.time.Duration.Companion.parseIsoString under a changed name. It returns the raw long of
 * the inline class; the stdlib method has a mangled JVM name that Java cannot spell, so it is
 * called by reflection.
 */
public final class DurationParsing {
    private DurationParsing() {
    }

    /** Parses ISO-8601 text such as "PT1H30M"; throws IllegalArgumentException for bad text. */
    public static long parseIsoString(String value) {
        Method method;
        try {
            method = kotlin.time.Duration.Companion.getClass().getMethod("parseIsoString-UwyO8pc", String.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        try {
            return (Long) method.invoke(kotlin.time.Duration.Companion, value);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
