package unnamed;

/** A StringBuilder append(int), append(char), toString chain (appendAndBuild). */
public final class InputBlock {
    private InputBlock() {
    }

    public static String appendAndBuild(StringBuilder builder, int value, char suffix) {
        return null;
    }
}
