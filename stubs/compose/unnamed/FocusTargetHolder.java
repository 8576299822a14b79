package unnamed;

/** The holder of a focus target whose state DispatchTaskLibraryParts kind 3 resolves. */
public class FocusTargetHolder {
    public FocusTarget target;
}
