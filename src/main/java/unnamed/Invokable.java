package unnamed;

/**
 * kotlin.jvm.functions.Function1 under a second name: invoke, or i (see qd0).
 */
public interface Invokable extends qd0 {
}
