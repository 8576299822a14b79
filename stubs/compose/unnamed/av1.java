package unnamed;

/** Compose runtime's LocalSaveableStateRegistry holder: a is the local. */
public final class av1 {
    public static p32 a;
}
