/*
 * Hands out one DAO of each kind per database, each built over this instance's in-memory tables.
 */
package androidx.work.impl;

import unnamed.DependencyDao;
import unnamed.WorkNameDao;
import unnamed.WorkSpecDao;
import unnamed.WorkTagDao;

/** Stand-in for Room's generated WorkDatabase_Impl: the DAOs over the in-memory tables. */
public final class WorkDatabase_Impl extends WorkDatabase {
    private final WorkSpecDao workSpecDao = new WorkSpecDao(this);
    private final DependencyDao dependencyDao = new DependencyDao(this);
    private final WorkTagDao workTagDao = new WorkTagDao(this);
    private final WorkNameDao workNameDao = new WorkNameDao(this);

    @Override
    public WorkSpecDao workSpecDao() {
        return this.workSpecDao;
    }

    @Override
    public DependencyDao dependencyDao() {
        return this.dependencyDao;
    }

    @Override
    public WorkTagDao workTagDao() {
        return this.workTagDao;
    }

    @Override
    public WorkNameDao workNameDao() {
        return this.workNameDao;
    }
}
