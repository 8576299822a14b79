/*
 * Stand-in for libgojni.so, the native side of the Xray tun engine binding veltatro.Veltatro
 * (src/main/java/veltatro/Veltatro.java), loaded by the stand-in go.Seq. It runs no Xray and
 * reads no packets: it checks the config it is given, keeps the tun fd and the running state,
 * and answers start, stop and validateConfig the way the callers read them (VpnSessionManager.kt
 * through EngineResults.from): "" on success, an error text otherwise.
 *
 * Built by the pom with the machine's gcc and the JDK's JNI headers:
 *   gcc -shared -fPIC -O2 -Wall -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *       -o target/native/libgojni.so stubs/engines/native/gojni.c
 */
#include <jni.h>

#include <fcntl.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>

static pthread_mutex_t state_lock = PTHREAD_MUTEX_INITIALIZER;
static int initialized;        /* _init ran */
static int tun_fd = -1;        /* the last setTunFd; -1: none */
static int running;            /* started and not stopped since */
static int running_fd = -1;    /* the tun fd the running engine was started with */
static jobject protector;      /* global ref to the registered veltatro.SocketProtector, or NULL */
static char error_text[256];   /* the last error, built under state_lock */

static const char *skip_space(const char *p) {
    while (*p == ' ' || *p == '\t' || *p == '\n' || *p == '\r') {
        p++;
    }
    return p;
}

/*
 * Returns NULL when config is the text of one JSON object with a top-level "outbounds" or
 * "inbounds" key whose value is an array, else what is wrong with it. A plain walk, not a JSON
 * parser: strings are skipped whole (with their escapes), braces and brackets must pair up, and
 * nothing but white space may follow the object.
 */
static const char *check_config(const char *config) {
    char stack[128];
    int depth = 0;
    int found = 0;
    const char *p = skip_space(config);

    if (*p == '\0') {
        return "config is empty";
    }
    if (*p != '{') {
        return "config is not a JSON object";
    }
    for (; *p != '\0'; p++) {
        char c = *p;
        if (c == '"') {
            const char *start = ++p;
            size_t length;
            while (*p != '\0' && *p != '"') {
                if (*p == '\\' && p[1] != '\0') {
                    p++;
                }
                p++;
            }
            if (*p == '\0') {
                return "config has an unterminated string";
            }
            length = (size_t) (p - start);
            if (depth == 1) {
                /* At depth 1 a string followed by ':' is a key of the top object. */
                const char *after = skip_space(p + 1);
                if (*after == ':' && ((length == 9 && strncmp(start, "outbounds", 9) == 0)
                        || (length == 8 && strncmp(start, "inbounds", 8) == 0))) {
                    if (*skip_space(after + 1) != '[') {
                        return length == 9 ? "config: \"outbounds\" is not an array"
                                : "config: \"inbounds\" is not an array";
                    }
                    found = 1;
                }
            }
        } else if (c == '{' || c == '[') {
            if (depth == (int) sizeof(stack)) {
                return "config is nested too deeply";
            }
            stack[depth++] = c;
        } else if (c == '}' || c == ']') {
            if (depth == 0 || stack[depth - 1] != (c == '}' ? '{' : '[')) {
                return "config has unbalanced brackets";
            }
            depth--;
            if (depth == 0) {
                if (*skip_space(p + 1) != '\0') {
                    return "config has text after the JSON object";
                }
                break;
            }
        }
    }
    if (depth != 0) {
        return "config is not a complete JSON object";
    }
    if (!found) {
        return "config has no \"outbounds\" or \"inbounds\" array";
    }
    return NULL;
}

/* check_config on a Java string; a null string counts as empty. */
static const char *check_config_string(JNIEnv *env, jstring config) {
    const char *text;
    const char *problem;

    if (config == NULL) {
        return "config is empty";
    }
    text = (*env)->GetStringUTFChars(env, config, NULL);
    if (text == NULL) {
        return "config could not be read";
    }
    problem = check_config(text);
    (*env)->ReleaseStringUTFChars(env, config, text);
    return problem;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}

JNIEXPORT void JNICALL Java_veltatro_Veltatro__1init(JNIEnv *env, jclass cls) {
    (void) env;
    (void) cls;
    pthread_mutex_lock(&state_lock);
    initialized = 1;
    pthread_mutex_unlock(&state_lock);
}

/* Keeps the protector (a null clears it). The stand-in opens no sockets, so it never calls it. */
JNIEXPORT void JNICALL Java_veltatro_Veltatro_registerSocketProtector(JNIEnv *env, jclass cls,
        jobject new_protector) {
    (void) cls;
    pthread_mutex_lock(&state_lock);
    if (protector != NULL) {
        (*env)->DeleteGlobalRef(env, protector);
        protector = NULL;
    }
    if (new_protector != NULL) {
        protector = (*env)->NewGlobalRef(env, new_protector);
    }
    pthread_mutex_unlock(&state_lock);
}

/* Keeps the descriptor for the next start; a negative value clears it. */
JNIEXPORT void JNICALL Java_veltatro_Veltatro_setTunFd(JNIEnv *env, jclass cls, jint fd) {
    (void) env;
    (void) cls;
    pthread_mutex_lock(&state_lock);
    tun_fd = fd < 0 ? -1 : fd;
    pthread_mutex_unlock(&state_lock);
}

JNIEXPORT jstring JNICALL Java_veltatro_Veltatro_start(JNIEnv *env, jclass cls, jstring config,
        jstring asset_dir) {
    const char *problem;
    jstring answer;

    (void) cls;
    (void) asset_dir;
    problem = check_config_string(env, config);
    pthread_mutex_lock(&state_lock);
    if (!initialized) {
        snprintf(error_text, sizeof(error_text), "engine is not initialized");
    } else if (running) {
        snprintf(error_text, sizeof(error_text), "engine is already running (tun fd %d)", running_fd);
    } else if (tun_fd < 0) {
        snprintf(error_text, sizeof(error_text), "tun fd is not set");
    } else if (fcntl(tun_fd, F_GETFD) == -1) {
        snprintf(error_text, sizeof(error_text), "tun fd %d is not an open descriptor", tun_fd);
    } else if (problem != NULL) {
        snprintf(error_text, sizeof(error_text), "%s", problem);
    } else {
        running = 1;
        running_fd = tun_fd;
        error_text[0] = '\0';
    }
    answer = (*env)->NewStringUTF(env, error_text);
    pthread_mutex_unlock(&state_lock);
    return answer;
}

/* Stops the engine; stopping an engine that isn't running succeeds too. */
JNIEXPORT jstring JNICALL Java_veltatro_Veltatro_stop(JNIEnv *env, jclass cls) {
    (void) cls;
    pthread_mutex_lock(&state_lock);
    running = 0;
    running_fd = -1;
    pthread_mutex_unlock(&state_lock);
    return (*env)->NewStringUTF(env, "");
}

/* The config check of start, without touching the state. */
JNIEXPORT jstring JNICALL Java_veltatro_Veltatro_validateConfig(JNIEnv *env, jclass cls,
        jstring config, jstring asset_dir) {
    const char *problem;

    (void) cls;
    (void) asset_dir;
    problem = check_config_string(env, config);
    return (*env)->NewStringUTF(env, problem == NULL ? "" : problem);
}

/*
 * A proxySocketProtector is the Java handle of a protector implemented on the Go side. The
 * stand-in has no Go side, so no refnum stands for a protector here: nothing is protected.
 */
JNIEXPORT jboolean JNICALL Java_veltatro_Veltatro_00024proxySocketProtector_protectFd(JNIEnv *env,
        jobject self, jlong fd) {
    (void) env;
    (void) self;
    (void) fd;
    return JNI_FALSE;
}
