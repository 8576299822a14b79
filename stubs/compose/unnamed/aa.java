package unnamed;

/** A Compose foundation drag state under its shortened name, what vs1.j is handed; nothing is asked of it here. */
public class aa {
}
