package unnamed;

/**
 * A click handler (a Function0): the semantics OnClick action's value, and a row's click source. A
 * plain ClickAction does nothing when run (an AccessibilityAction without a handler); a subclass
 * overrides invoke.
 */
public class ClickAction implements fd0 {
    public ClickAction() {
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
