package unnamed

/**
 * androidx.work's ConstraintsState under its shortened name: what a constraint controller's flow
 * emits. MET when the constraint holds; an unmet state says why.
 */
abstract class rw {
    object MET : rw()
}
