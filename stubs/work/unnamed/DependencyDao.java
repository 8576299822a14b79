package unnamed;

import androidx.work.impl.WorkDatabase;

/** Stand-in for WorkManager's DependencyDao: inserts DependencyEntry rows into the in-memory WorkDatabase. */
public final class DependencyDao {
    public final WorkDatabase database;
    public final EntityInsertionAdapter<DependencyEntry> insertionAdapter;

    public DependencyDao(WorkDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<>(database, database.dependencies::add);
    }
}
