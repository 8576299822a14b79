package unnamed;

/** Compose's Placeable as a layout's measure reads it (start, end: its width and height). */
public class Range {
    public int start;
    public int end;
}
