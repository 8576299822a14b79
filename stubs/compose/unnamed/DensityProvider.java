package unnamed;

/** A Compose ui interface that EmptyDensityProvider implements; nothing calls a member of it. */
public interface DensityProvider {
}
