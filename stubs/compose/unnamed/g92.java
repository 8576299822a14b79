package unnamed;

/** The source a pointer-input modifier reads as an updated state; nothing is asked of it here. */
public class g92 {
}
