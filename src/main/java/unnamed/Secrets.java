package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide set of secret values the app has handled (lease tokens, refresh tokens,
 * subscription links): each caller registers a value before using it, under the name it calls
 * (register, registerSecret, validate, check), so that texts written out can be told from secrets.
 * Null and blank values are ignored.
 */
public final class Secrets {
    private static final Set<String> REGISTERED = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private Secrets() {
    }

    public static void register(String secret) {
        if (secret != null && !secret.trim().isEmpty()) {
            REGISTERED.add(secret);
        }
    }

    public static void registerSecret(String secret) {
        register(secret);
    }

    public static void validate(String secret) {
        register(secret);
    }

    public static void check(String secret) {
        register(secret);
    }
}
