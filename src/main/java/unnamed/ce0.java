package unnamed;

/**
 * kotlin.Function, the base of every function type, under its shortened name.
 */
public interface ce0 extends kotlin.Function<Object> {
}
