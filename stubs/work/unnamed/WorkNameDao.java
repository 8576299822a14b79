package unnamed;

import androidx.work.impl.WorkDatabase;

/** Stand-in for WorkManager's WorkNameDao: inserts WorkNameEntry rows into the in-memory WorkDatabase. */
public final class WorkNameDao {
    public final WorkDatabase database;
    public final EntityInsertionAdapter<WorkNameEntry> insertionAdapter;

    public WorkNameDao(WorkDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<>(database, database.workNames::add);
    }
}
