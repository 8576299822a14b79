package unnamed;

/** Material 3's TextField label content lambda over its styles, progress, colors and label. */
public final class y82 {
    public y82(gb2 primaryStyle, gb2 secondaryStyle, tc2 progress, tc2 stateColor, boolean colorOverride, tc2 labelColor, vd0 label, a92 holder) {
    }
}
