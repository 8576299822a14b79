package unnamed;

/** Compose's fillMaxSize/fillMaxWidth/fillMaxHeight element: fills fractions of the parent. */
public final class FillModifier extends Modifiers.Element implements m90 {
    FillModifier(float width, float height) {
        super(s -> {
            if (width > 0) {
                s.fillWidth = width;
            }
            if (height > 0) {
                s.fillHeight = height;
            }
        });
    }
}
