package unnamed;

/** Compose animation's Transition as rememberStateHolder makes it: e is isSeeking, update animateTo(targetState); declared only. */
public class ItemHolder {
    public ItemHolder(Object initialState) {
    }

    public boolean e() {
        return false;
    }

    public void update(Object targetState, ne0 composer, int changed) {
    }
}
