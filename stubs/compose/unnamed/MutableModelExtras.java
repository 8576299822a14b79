package unnamed;

import java.util.Map;

/** androidx.lifecycle's MutableCreationExtras over the initial extras: its map (values). */
public class MutableModelExtras extends ModelExtras {
    public Map<Object, Object> values;

    public MutableModelExtras(ModelExtras initialExtras) {
    }
}
