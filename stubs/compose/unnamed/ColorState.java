package unnamed;

/** Compose's State holding a Color (an AlphaColor); it is the key of a StateBinding. */
public interface ColorState extends KeyFunction {
    Object get();
}
