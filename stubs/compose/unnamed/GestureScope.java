package unnamed;

/** Compose foundation's gesture receiver scope that a gesture session hands its block; nothing is asked of it here. */
public interface GestureScope {
}
