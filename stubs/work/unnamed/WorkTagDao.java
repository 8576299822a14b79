package unnamed;

import androidx.work.impl.WorkDatabase;

/** Stand-in for WorkManager's WorkTagDao: inserts WorkTag rows into the in-memory WorkDatabase. */
public final class WorkTagDao {
    public final WorkDatabase database;
    public final EntityInsertionAdapter<WorkTag> insertionAdapter;

    public WorkTagDao(WorkDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<>(database, database.workTags::add);
    }
}
