package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/** Maps an index of a JSON array to its object (the array's getJSONObject as a Kotlin function). */
public final class IndexedAccessor implements qd0 {
    public final int kind;
    public final JSONArray array;

    public IndexedAccessor(int kind, JSONArray array) {
        this.kind = kind;
        this.array = array;
    }

    @Override
    public Object i(Object index) {
        try {
            return this.array.getJSONObject(((Number) index).intValue());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
