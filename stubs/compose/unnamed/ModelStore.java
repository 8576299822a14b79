package unnamed;

import java.util.Map;

/** androidx.lifecycle's ViewModelStore: its map (entries). */
public class ModelStore {
    public Map<String, Model> entries;
}
