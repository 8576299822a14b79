/*
 * Two-state status named by stateIndex: 0 prints IN_PROGRESS, and any other value, not just 1,
 * prints SUCCESS.
 */
package unnamed;

public final class ProgressState extends StatusBase {
    public final int stateIndex;

    public ProgressState(int index) {
        super();
        stateIndex = index;
    }

    @Override
    public final String toString() {
        switch (stateIndex) {
            case 0:
                return "IN_PROGRESS";
            default:
                return "SUCCESS";
        }
    }
}
