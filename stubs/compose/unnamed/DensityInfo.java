package unnamed;

/** Compose's Density as a draw scope carries it; nothing is asked of it here. */
public interface DensityInfo {
}
