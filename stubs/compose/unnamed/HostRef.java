package unnamed;

/** The host a StateHolder belongs to (EngineConfigLibraryParts implements it); nothing asked of it. */
public interface HostRef {
}
