package unnamed;

/** apksig's ApkFormatException. */
public class ParseError extends Exception {
}
