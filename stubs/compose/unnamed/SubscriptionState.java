package unnamed;

/** The owner of a back callback under Compose's BackHandler: its enabled flag, kind (state) and target. */
public class SubscriptionState {
    public boolean enabled;
    public int state;
    public Object target;
}
