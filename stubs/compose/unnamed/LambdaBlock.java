package unnamed;

/** The composable content wrapContent hands to composableLambda (its two slots); declared only. */
public final class LambdaBlock {
    public LambdaBlock(Callback callback, Callback actionSlot, int kind, byte marker) {
    }
}
