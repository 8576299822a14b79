package unnamed;

/** A measurement's answer (ConnectionTaskLambda kinds 12 and 13: the latency in milliseconds; SettingsManager: the server clock's instant); ErrorResult is its failure. */
public final class SuccessResult implements Result2 {
    public final Object value;

    public SuccessResult(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SuccessResult(" + value + ")";
    }
}
