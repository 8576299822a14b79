/*
 * A StyleSpec that has no state or behavior of its own.
 */
package unnamed;

public final class Placeholder implements StyleSpec {}
