package unnamed;

/** Compose's Density with toPx(Dp) (dpToPx), as CornerSize and InsetsPaddingValues take it. */
public interface DensityScope extends Density {
    float dpToPx(float dp);
}
