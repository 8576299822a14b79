package unnamed;

/** A result that is a failure (Failure2: a code and a safe message). */
public interface FailureMarker {
}
