package unnamed;

/** The receiver of a Compose coroutine scope body (ConnectionTaskLambdaLibraryParts kind 0); nothing is asked of it here. */
public class t7 {
}
