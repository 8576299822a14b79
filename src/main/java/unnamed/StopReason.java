package unnamed;

/** Why a StopEvent stops; named only there, nothing asked of it. */
public interface StopReason {
}
