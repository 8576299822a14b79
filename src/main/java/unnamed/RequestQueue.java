package unnamed;

/** Where a ResilientCall submits its requests; submitting is the implementer's. */
public interface RequestQueue {
    void submit(ProfileRequest request);
}
