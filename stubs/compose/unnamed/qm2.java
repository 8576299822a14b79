package unnamed;

/** Room's query callable (a java.util.concurrent.Callable under its shortened name): call runs the query. */
public interface qm2 {
    Object call();
}
