package unnamed;

/** Compose's ScrollAxisRange; nothing is asked of it here. */
public class jw1 {
}
