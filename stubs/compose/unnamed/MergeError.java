package unnamed;

/** apksig's NoSupportedSignaturesException. */
public class MergeError extends Exception {
}
