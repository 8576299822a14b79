package unnamed;

/** The restart block of SetFactoryLibraryParts.animateTo (its arguments and $changed); declared only. */
public final class AnimateToLambda implements ud0 {
    public AnimateToLambda(ItemHolder itemHolder, Child child, Object currentValue, Object targetValue, TargetValue targetValue2, int changed, int kind) {
    }
}
