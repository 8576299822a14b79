package unnamed;

/** The state DelayedFlagSetter's timer checks (a Compose foundation tooltip/press state); ResourcePairFlag is the keyed case. */
public abstract class ResourceFlagState {
}
