package unnamed;

/** WorkManager's ListenableWorker as its foreground start reads it: a() the context, b the parameters (b.a the id). */
public class ex0 {
    public Params b;

    public Object a() {
        return null;
    }

    /** WorkManager's WorkerParameters: a is the id. */
    public static class Params {
        public Object a;
    }
}
