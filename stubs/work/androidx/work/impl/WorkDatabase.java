package androidx.work.impl;

import android.database.Cursor;
import android.database.MatrixCursor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import unnamed.DependencyDao;
import unnamed.DependencyEntry;
import unnamed.SqlQuery;
import unnamed.WorkNameDao;
import unnamed.WorkNameEntry;
import unnamed.WorkSpec;
import unnamed.WorkSpecDao;
import unnamed.WorkTag;
import unnamed.WorkTagDao;

/**
 * Stand-in for WorkManager's Room database (androidx.work.impl.WorkDatabase over RoomDatabase):
 * the tables EnqueueUtils writes (workspec, dependency, worktag, workname) kept in memory, one
 * database per WorkEnvironment. Transactions are a re-entrant lock held from beginTransaction to
 * endTransaction (rows written stay written: there is no rollback, and EnqueueUtils commits each
 * row on its own). query answers the one raw query the first commit issues (whether a work item
 * is a prerequisite of another); the DAOs read and write the tables directly. b, c, k, m and p
 * are plain shells of RoomDatabase's members under the names VpnSessionLibraryParts calls.
 */
public abstract class WorkDatabase {
    public final Map<String, WorkSpec> workSpecs = new LinkedHashMap<>();
    public final List<DependencyEntry> dependencies = new ArrayList<>();
    public final List<WorkTag> workTags = new ArrayList<>();
    public final List<WorkNameEntry> workNames = new ArrayList<>();
    private final ReentrantLock lock = new ReentrantLock();

    public abstract WorkSpecDao workSpecDao();

    public abstract DependencyDao dependencyDao();

    public abstract WorkTagDao workTagDao();

    public abstract WorkNameDao workNameDao();

    /** Room refuses blocking calls inside a suspending transaction; the stand-in has none. */
    public void b() {
    }

    public void c() {
    }

    public void k() {
    }

    public void p() {
    }

    public Cursor m(SqlQuery query) {
        return null;
    }

    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        this.lock.lock();
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
        this.lock.unlock();
    }

    public void runInTransaction(Runnable body) {
        beginTransaction();
        try {
            body.run();
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Runs a query; only "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?" is known (one
     * row, one int column). Anything else throws IllegalArgumentException.
     */
    public Cursor query(SqlQuery query) {
        if (!"SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?".equals(query.sql)) {
            throw new IllegalArgumentException("the WorkManager stand-in has no query " + query.sql);
        }
        Object prerequisiteId = query.argument(1);
        int found = 0;
        beginTransaction();
        try {
            for (DependencyEntry dependency : this.dependencies) {
                if (dependency.prerequisiteId.equals(prerequisiteId)) {
                    found = 1;
                    break;
                }
            }
        } finally {
            endTransaction();
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"COUNT(*)>0"}, 1);
        cursor.addRow(new Object[] {found});
        return cursor;
    }

    /**
     * Deletes a work spec with the rows that point at it (Room's ON DELETE CASCADE on the
     * dependency, worktag and workname tables).
     */
    public void deleteWorkSpec(String id) {
        beginTransaction();
        try {
            this.workSpecs.remove(id);
            this.dependencies.removeIf(d -> d.workSpecId.equals(id) || d.prerequisiteId.equals(id));
            this.workTags.removeIf(t -> t.workSpecId.equals(id));
            this.workNames.removeIf(n -> n.workSpecId.equals(id));
        } finally {
            endTransaction();
        }
    }
}
