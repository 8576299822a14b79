package unnamed;

/** Room's EntityInsertionAdapter of WorkManager's SystemIdInfoDao: insert. */
public interface SystemIdWriter {
    void insert(SystemIdRecord record);
}
