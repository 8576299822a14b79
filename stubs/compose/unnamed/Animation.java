package unnamed;

/** A Compose animation mapper, what vs1.j is handed beside the threshold; nothing is asked of it here. */
public class Animation {
}
