package unnamed;

import java.util.Map;

/** Compose's SaveableStateHolderImpl over its saved-states map (DefaultValueProvider kind 11). */
public class xu1 {
    public xu1(Map<Object, Object> savedStates) {
    }
}
