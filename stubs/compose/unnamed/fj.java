package unnamed;

/** Compose's Density under a shortened name: R is roundToPx(Dp). */
public interface fj {
    int R(float dp);
}
