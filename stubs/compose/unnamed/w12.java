package unnamed;

/** Compose runtime's Snapshot.kt statics under a shortened name: the current snapshot j, readable t, current h, writable record o, notifyWrite n, the lock c. */
public final class w12 {
    public static Object c;

    public static p12 j() {
        return null;
    }

    public static o32 t(o32 record, n32 state) {
        return null;
    }

    public static o32 h(o32 record) {
        return null;
    }

    public static o32 o(o32 head, n32 state, p12 snapshot, o32 current) {
        return null;
    }

    public static void n(p12 snapshot, n32 state) {
    }
}
