package unnamed;

/** Compose UI's PointerInputChange as SyncJob reads it: id, position, pressed and consume. Declared only. */
public class PointerChange {
    public long id;
    public long position;
    public boolean pressed;

    public void consume() {
    }
}
