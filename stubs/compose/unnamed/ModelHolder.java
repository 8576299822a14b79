package unnamed;

/** A material3 item's colours under another name (packed as in Colors): the label colour when selected, unselected and disabled. */
public final class ModelHolder {
    public final long selectedColor;
    public final long unselectedColor;
    public final long disabledColor;

    public ModelHolder(long selectedColor, long unselectedColor, long disabledColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.disabledColor = disabledColor;
    }
}
