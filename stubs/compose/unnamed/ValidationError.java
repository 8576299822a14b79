package unnamed;

import java.util.Objects;

/**
 * Stand-in for Compose's SnapshotMutationPolicy under a changed name: equivalent decides whether a
 * write changes the state; standard is structuralEqualityPolicy (equals).
 */
public interface ValidationError {
    ValidationError standard = Objects::equals;

    boolean equivalent(Object current, Object next);
}
