package unnamed;

import androidx.work.impl.WorkDatabase;
import java.util.function.Consumer;

/**
 * Stand-in for Room's EntityInsertionAdapter: inserts one entity into its table of the in-memory
 * WorkDatabase (the DAO that owns it says how), under the database's lock.
 */
public final class EntityInsertionAdapter<T> {
    public final WorkDatabase database;
    private final Consumer<T> table;

    public EntityInsertionAdapter(WorkDatabase database, Consumer<T> table) {
        this.database = database;
        this.table = table;
    }

    public void insert(T entity) {
        this.database.beginTransaction();
        try {
            this.table.accept(entity);
        } finally {
            this.database.endTransaction();
        }
    }
}
