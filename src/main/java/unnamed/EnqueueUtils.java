/*
 * Enqueues a request's work records into the work database and sets each record's starting state
 * from prerequisite work and from existing work under the same name. enqueue checks every explicit
 * prerequisite first. For a named request without prerequisites, it then applies the existing-work
 * policy, which can chain after, replace or keep the named work. Each record is then inserted
 * along with its dependency rows, tag rows and name row. The request is marked finished on every
 * return path, and the result says whether any inserted record is in state 1 or existing named
 * work was replaced.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public abstract class EnqueueUtils {

    public static final int DEFAULT_FLAG = 0;

    static {
        WorkLogger.tag("EnqueueRunnable");
    }

    /**
     * Returns false with nothing inserted when a prerequisite id has no stored spec, or when
     * policy 2 keeps busy named work; otherwise true only if some record ends in state 1 or the
     * named work was replaced.
     */
    public static boolean enqueue(EnqueueRequest request) {
        Set<String> ids = EnqueueRequest.collectPrerequisites(request);
        WorkEnvironment workEnvironment = request.environment;
        List<WorkRecordBase> workRecords = request.workRecords;

        String[] prerequisiteIds = ids.toArray(new String[0]);
        String workName = request.name;
        int existingWorkPolicy = request.existingWorkPolicy;

        // The settings clock is only null-checked here; the enqueue time comes from
        // System.currentTimeMillis.
        workEnvironment.settings.clock.getClass();
        long now = System.currentTimeMillis();

        WorkDatabase workManagerImpl_Database = workEnvironment.database;

        boolean hasPrerequisites = prerequisiteIds != null && prerequisiteIds.length > 0;
        boolean hasFinishedPrerequisites = false;
        boolean hasFailedPrerequisites = false;
        boolean allFinished = true;

        // Folds each prerequisite's state into three flags: allFinished stays true only if every
        // one is in state 3, while any state 4 or state 6 sets the matching flag.
        if (hasPrerequisites) {
            for (String prerequisiteId : prerequisiteIds) {
                WorkSpec refWorkSpec = workManagerImpl_Database.workSpecDao().getWorkSpec(prerequisiteId);

                // One missing prerequisite aborts the whole request before any row is written.
                if (refWorkSpec == null) {
                    WorkLogger.get().getClass();

                    request.finished = true;

                    return false;
                }

                allFinished &= refWorkSpec.state == 3;

                if (refWorkSpec.state == 4) {
                    hasFinishedPrerequisites = true;
                } else if (refWorkSpec.state == 6) {
                    hasFailedPrerequisites = true;
                }

            }
        }

        boolean hasEnqueued = false;
        boolean hasWorkName = TextUtils.isEmpty(workName) ^ true;

        // The existing named work is looked up only when no explicit prerequisites were given;
        // with prerequisites, the name is only recorded on each record.
        if (hasWorkName && !hasPrerequisites) {
            ArrayList<WorkSpecIdAndState> workSpecIdAndStatesByName = workManagerImpl_Database.workSpecDao().getWorkSpecIdAndStatesByName(workName);


            if (!workSpecIdAndStatesByName.isEmpty()) {

                // Policies 3 and 4 append: the new records depend on every existing named spec
                // that nothing yet depends on. Example: if b depends on a under the name and
                // nothing depends on b, b becomes the only prerequisite.
                if (existingWorkPolicy == 4 || existingWorkPolicy == 3) {
                    DependencyDao workDependencyDao = workManagerImpl_Database.dependencyDao();

                    List<String> prerequisiteIds2 = new ArrayList();

                    for (WorkSpecIdAndState idAndState : workSpecIdAndStatesByName) {
                        String workSpecId = idAndState.id;

                        // checks whether another work item depends on this one
                        workDependencyDao.getClass();
                        // Asks whether any dependency row names this spec as its prerequisite; the
                        // cursor is closed and the query released in finally even if reading
                        // fails.
                        SqlQuery query = SqlQuery.acquire("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?", 1);
                        query.bindString(workSpecId, 1);
                        WorkDatabase database = (WorkDatabase_Impl) workDependencyDao.database;
                        database.assertNotSuspendingTransaction();
                        Cursor cursor = database.query(query);
                        boolean hasDependencies;
                        try {
                            hasDependencies = cursor.moveToFirst() && cursor.getInt(0) != 0;
                        } finally {
                            cursor.close();
                            query.release();
                        }

                        // Only these leaf specs feed the state flags, so a state 6 spec earlier in
                        // the chain does not affect the new records.
                        if (!hasDependencies) {
                            allFinished &= idAndState.state == 3;
                            if (idAndState.state == 4) {
                                hasFinishedPrerequisites = true;
                            } else if (idAndState.state == 6) {
                                hasFailedPrerequisites = true;
                            }
                            prerequisiteIds2.add(idAndState.id);

                        }

                    }

                    // Under policy 4, a leaf in state 4 or 6 causes the whole named chain to be
                    // deleted, and the new records start with no prerequisites and cleared flags.
                    if (existingWorkPolicy == 4 && (hasFinishedPrerequisites || hasFailedPrerequisites)) {
                        WorkSpecDao workManagerImpl_Database3 = workManagerImpl_Database.workSpecDao();
                        ArrayList<WorkSpecIdAndState> workSpecIdAndStatesByName2 = workManagerImpl_Database3.getWorkSpecIdAndStatesByName(workName);

                        for (WorkSpecIdAndState idAndState : workSpecIdAndStatesByName2) {
                            workManagerImpl_Database3.delete(idAndState.id);
                        }
                        hasFailedPrerequisites = false;
                        hasFinishedPrerequisites = false;
                        prerequisiteIds2 = Collections.emptyList();
                    }
                    // The passed array is the request's empty one, so an empty list gives back
                    // that same array; hasPrerequisites is recomputed so the state choice and
                    // dependency inserts below see the new list.
                    prerequisiteIds = (String[]) prerequisiteIds2.toArray(prerequisiteIds);
                    hasPrerequisites = prerequisiteIds.length > 0;
                } else {
                    // Other policies replace the named work, except that policy 2 keeps it and
                    // returns false when any spec with that name is in state 1 or 2.
                    Iterator<WorkSpecIdAndState> iterator = workSpecIdAndStatesByName.iterator();
                    if (existingWorkPolicy == 2) {
                        while (iterator.hasNext()) {
                            int state = iterator.next().state;
                            if (state == 1 || state == 2) {
                                request.finished = true;

                                return false;
                            }
                        }
                    }

                    // EnqueueTask (kind 1) runs for the name in one transaction before the by-name
                    // specs are deleted one by one; hasEnqueued becomes true here, before any
                    // record is inserted.
                    workManagerImpl_Database.runInTransaction(new EnqueueTask(workManagerImpl_Database, workName, workEnvironment, 1));
                    WorkSpecDao workSpecDao = workManagerImpl_Database.workSpecDao();
                    for (WorkSpecIdAndState workSpecIdAndState3 : workSpecIdAndStatesByName) {
                        workSpecDao.delete(workSpecIdAndState3.id);
                    }
                    hasEnqueued = true;
                }
            }

        }

        Iterator<WorkRecordBase> iterator = workRecords.iterator();
        while (iterator.hasNext()) {
            WorkRecordBase workRecordBase = iterator.next();
            WorkSpec workRecord = workRecordBase.workSpec;

            // Records waiting on unfinished prerequisites get state 4 if any prerequisite is in 4,
            // else 6 if any is in 6, else 5. Example: prerequisites in states 3 and 6 give 6, and
            // states 3 and 1 give 5. Records with no prerequisites, or with all of them in state
            // 3, keep their own state and get the current time.
            if (hasPrerequisites && !allFinished) {
                if (hasFinishedPrerequisites) {
                    workRecord.state = 4;
                } else {
                    boolean failed = hasFailedPrerequisites;
                    if (failed) {
                        workRecord.state = 6;
                    } else {
                        workRecord.state = 5;
                    }
                }
            } else {
                workRecord.enqueueTime = now;
            }
            // This check comes after the state choice, so a record forced to 4, 5 or 6 never
            // counts as enqueued.
            if (workRecord.state == 1) {
                hasEnqueued = true;
            }

            WorkSpecDao workDao = workManagerImpl_Database.workSpecDao();
            // The row inserted is the spec that prepareForInsert builds from the config and the
            // record, not workRecord itself.
            WorkSpec spec = EnqueueUtilsKt.prepareForInsert(workEnvironment.config, workRecord);

            WorkDatabase prerequisiteIds3 = workDao.db;
            prerequisiteIds3.assertNotSuspendingTransaction();
            prerequisiteIds3.beginTransaction();
            try {
                workDao.insertionAdapter.insert(spec);
                prerequisiteIds3.setTransactionSuccessful();
            } finally {
                prerequisiteIds3.endTransaction();
            }
            if (hasPrerequisites) {
                int len = prerequisiteIds.length;
                int i2 = 0;
                while (i2 < len) {
                    String prerequisiteId3 = prerequisiteIds[i2];

                    // Each record gets one dependency row per prerequisite, pairing its id string
                    // with that prerequisite's id.
                    DependencyEntry dependency = new DependencyEntry(Objects.requireNonNull(workRecordBase.id.toString()), prerequisiteId3);

                    DependencyDao dao = workManagerImpl_Database.dependencyDao();

                    WorkDatabase value = (WorkDatabase_Impl) dao.database;
                    value.assertNotSuspendingTransaction();
                    value.beginTransaction();
                    try {
                        ((EntityInsertionAdapter) dao.insertionAdapter).insert(dependency);
                        value.setTransactionSuccessful();
                    } finally {
                        value.endTransaction();
                    }
                    i2++;
                }
            }


            WorkTagDao w = workManagerImpl_Database.workTagDao();
            String s = workRecordBase.id.toString();
            s.getClass();
            Set<String> set = workRecordBase.tags;
            w.getClass();
            s.getClass();
            set.getClass();
            // One tag row is written per tag of the record; the getClass calls above throw
            // NullPointerException if the id string, tag set or dao is null.
            Iterator<String> iterator3 = set.iterator();
            while (iterator3.hasNext()) {
                WorkTag workTag = new WorkTag(iterator3.next(), s);
                WorkDatabase value = (WorkDatabase_Impl) w.database;

                value.assertNotSuspendingTransaction();
                value.beginTransaction();
                try {
                    ((EntityInsertionAdapter) w.insertionAdapter).insert(workTag);
                    value.setTransactionSuccessful();
                } finally {
                    value.endTransaction();
                }
            }
            // Every record of a named request gets a name row, on the chaining and replacing paths
            // as well.
            if (hasWorkName) {
                WorkNameDao workNoteDao = workManagerImpl_Database.workNameDao();
                WorkNameEntry workName2 = new WorkNameEntry(workName, Objects.requireNonNull(workRecordBase.id.toString()));
                WorkDatabase WorkDatabase = (WorkDatabase_Impl) workNoteDao.database;

                WorkDatabase.assertNotSuspendingTransaction();
                WorkDatabase.beginTransaction();
                try {
                    ((EntityInsertionAdapter) workNoteDao.insertionAdapter).insert(workName2);
                    WorkDatabase.setTransactionSuccessful();
                } finally {
                    WorkDatabase.endTransaction();
                }

            }
        }
        // Reached only when all rows were written; the early returns set finished themselves
        // before returning false.
        request.finished = true;

        return hasEnqueued;
    }

}
