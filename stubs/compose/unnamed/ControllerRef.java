package unnamed;

/** A controller a binding marks active: setActive. */
public interface ControllerRef {
    void setActive(boolean active);
}
