package unnamed;

/** A buffer of pointer velocity samples; nothing is asked of it here. */
public class SampleBuffer {
}
