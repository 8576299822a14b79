package unnamed;

import android.content.Context;

/** Compose foundation's OverscrollConfiguration as an overscroll node reads it (context, density, glow colour, padding); declared only. */
public class OverscrollConfig {
    public Context context;
    public DensitySpec density;
    public long glowColor;
    public InsetsSpec insets;
}
