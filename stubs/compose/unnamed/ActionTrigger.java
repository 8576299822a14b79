package unnamed;

/** What the text toolbar's event triggers: trigger. */
public interface ActionTrigger {
    void trigger();
}
