package unnamed;

public final class SuspendResultHolder implements ox {
    public ox next;
    public Object storedValue;
    public iq0 source;

    @Override
    public final my e() {
        return b80.e;
    }

    @Override
    public final void g(Object obj) {
        // Completion drops the link to next and keeps only the delivered value.
        this.next = null;
        this.storedValue = obj;
    }
}
