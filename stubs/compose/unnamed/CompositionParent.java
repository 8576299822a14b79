package unnamed;

/** Compose's Recomposer as a view's composition context: state is its state flow, which ComposeSetupLambda waits on. */
public class CompositionParent {
    public Object state;
}
