package unnamed;

/** Compose foundation's ScrollableNode: R is its scrolling logic, which the semantics scrollBy action hands to yw1.a. */
public class ex1 {
    public Object R;
}
