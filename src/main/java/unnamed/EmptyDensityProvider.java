/*
 * A DensityProvider that declares no members of its own.
 */
package unnamed;

public final class EmptyDensityProvider implements DensityProvider {
}
