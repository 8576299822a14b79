package unnamed;

/** The source a Preferences-based frame clock (FrameAwaiter type 1) schedules its frames on; nothing is asked of it here. */
public class Preferences {
}
