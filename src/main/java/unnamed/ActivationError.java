package unnamed;

/**
 * Answer of an offline activation import (MainActivityActionHandler kind 12) that was refused: the
 * text shown to the user.
 */
public final class ActivationError {
    public final String message;

    public ActivationError(String message) {
        this.message = message;
    }
}
