package unnamed;

/** Compose's Measurable (resolve: measure under the request's constraints). */
public interface Resolver {
    Range resolve(Object constraints);
}
