package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

/** Room's EntityInsertionAdapter of a WorkManager DAO over its database, (database, kind). */
public final class WorkInsertAdapter {
    public WorkInsertAdapter(WorkDatabase_Impl database, int kind) {
    }
}
