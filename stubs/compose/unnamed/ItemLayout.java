package unnamed;

import java.util.List;

/** The text field cursor indicator's layout as calculateIndicatorBounds reads it: its items; declared only. */
public class ItemLayout {
    public List items;
}
