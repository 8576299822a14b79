package unnamed;

/**
 * Kotlin's Function0 as ComposeBlockLambda types a remembered onClick (KtHelpers.clickableContent's
 * argument): a fd0, so ClickAdapter, which implements it, is a real function.
 */
public interface Action0 extends fd0 {
}
