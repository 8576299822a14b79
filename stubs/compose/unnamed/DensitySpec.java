package unnamed;

/** Compose's Density as an OverscrollConfig holds it; nothing more is asked of it here. */
public interface DensitySpec extends Density {
}
