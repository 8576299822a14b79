/*
 * Reads and writes the in-memory WorkDatabase's maps and lists, unlike WorkManager's
 * Room-generated WorkSpecDao, which runs SQL queries against SQLite.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import java.util.ArrayList;

/** Stand-in for WorkManager's WorkSpecDao over the in-memory WorkDatabase. */
public final class WorkSpecDao {
    public final WorkDatabase db;
    public final EntityInsertionAdapter<WorkSpec> insertionAdapter;

    public WorkSpecDao(WorkDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<>(db, spec -> db.workSpecs.put(spec.id, spec));
    }

    public WorkSpec getWorkSpec(String id) {
        this.db.beginTransaction();
        try {
            return this.db.workSpecs.get(id);
        } finally {
            this.db.endTransaction();
        }
    }

    /** The id and state of every work spec recorded under the unique name. */
    public ArrayList<WorkSpecIdAndState> getWorkSpecIdAndStatesByName(String name) {
        ArrayList<WorkSpecIdAndState> found = new ArrayList<>();
        this.db.beginTransaction();
        try {
            for (WorkNameEntry entry : this.db.workNames) {
                WorkSpec spec = this.db.workSpecs.get(entry.workSpecId);
                if (entry.name.equals(name) && spec != null) {
                    found.add(new WorkSpecIdAndState(spec.id, spec.state));
                }
            }
        } finally {
            this.db.endTransaction();
        }
        return found;
    }

    public void delete(String id) {
        this.db.deleteWorkSpec(id);
    }
}
