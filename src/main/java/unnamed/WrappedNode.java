/*
 * A nested trace session that retains a parent delegate when built and releases it once, on
 * dispose or on a successful apply. apply folds this session's modified chain, invalid set, id and
 * pin handles into the delegate while holding Registry.LOCK, then returns SUSPENDED. It returns a
 * conflict outcome instead when checkConflicts reports one. It returns a Resumption when the
 * delegate is already applied or disposed.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class WrappedNode extends BaseTraceSession {
    /**
     * Set when the delegate is released, so dispose and apply together release it only once.
     */
    public boolean delegateReleased;
    public final BaseTraceSession delegate;

    public WrappedNode(long j, Attributes attributes, Action1 action1, Action1 action12, BaseTraceSession delegate) {
        super(j, attributes, action1, action12);
        this.delegate = delegate;
        delegate.retain();
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            super.dispose();
            if (!this.delegateReleased) {
                this.delegateReleased = true;
                this.delegate.release();
            }
        }
    }

    @Override
    public final Outcome apply() {
        if (!this.delegate.applied && !this.delegate.disposed) {
            NodeChain next = this.modified;
            long id = this.id;
            // Merges are computed before the lock is taken, and only when there are modifications.
            HashMap merges = next != null ? Registry.computeMerges(this.delegate.getId(), this, this.delegate.getInvalid()) : null;
            Object lock = Registry.LOCK;
            synchronized (lock) {
                Registry.prepareApply(this);
                if (next != null && next.size != 0) {
                    Outcome outcome = checkConflicts(this.delegate.getId(), next, merges, this.delegate.getInvalid());
                    // Any other outcome is returned at once, skipping the merge, the applied flag
                    // and the delegate release.
                    if (!outcome.equals(Sentinels.SUSPENDED)) {
                        return outcome;
                    }
                    NodeChain current = this.delegate.getModified();
                    // When the delegate already has a chain, this chain is appended and
                    // this.modified is kept. Otherwise the delegate takes this chain over and
                    // this.modified is cleared.
                    if (current != null) {
                        current.addAll(next);
                    } else {
                        this.delegate.setModified(next);
                        this.modified = null;
                    }
                } else {
                    releaseLocked();
                }
                // The delegate's id only moves forward. A lower delegate id is advanced past this
                // id.
                if (CommonOps.compareLongs(this.delegate.getId(), id) < 0) {
                    this.delegate.advance();
                }
                AbstractTraceSession parent = this.delegate;
                // The delegate's invalid set drops this session's id and gains this session's
                // invalid ids.
                parent.setInvalid(parent.getInvalid().withoutId(id).union(this.invalid));
                if (CommonOps.compareLongs(this.delegate.getId(), id) < 0) {
                    this.delegate.setId(id);
                }
                // Hand this session's pin handle over to the delegate
                BaseTraceSession handleTarget = this.delegate;
                int handle = this.pinHandle;
                // The handle is cleared here, so only the delegate holds it; a negative value
                // means there is no handle. For example, delegate handles [4,7] plus handle 9
                // become [4,7,9].
                this.pinHandle = -1;
                if (handle >= 0) {
                    int[] pinned = handleTarget.pinnedHandles;
                    int length = pinned.length;
                    int[] grown = Arrays.copyOf(pinned, length + 1);
                    grown[length] = handle;
                    handleTarget.pinnedHandles = grown;
                }
                BaseTraceSession invalidTarget = this.delegate;
                Attributes invalid = this.invalid;
                synchronized (lock) {
                    invalidTarget.invalid = invalidTarget.invalid.combine(invalid);
                }
                BaseTraceSession pinTarget = this.delegate;
                int[] handles = this.pinnedHandles;
                if (handles.length != 0) {
                    int[] existing = pinTarget.pinnedHandles;
                    // When the delegate has no handles, it takes this array directly; otherwise
                    // the two are concatenated into a copy. For example, [1] plus [2,3] gives
                    // [1,2,3].
                    if (existing.length != 0) {
                        int length = existing.length;
                        int addedLength = handles.length;
                        int[] merged = Arrays.copyOf(existing, length + addedLength);
                        System.arraycopy(handles, 0, merged, length, addedLength);
                        handles = merged;
                    }
                    pinTarget.pinnedHandles = handles;
                }
            }
            // The session is marked applied only on this successful path, after the lock is
            // released.
            this.applied = true;
            if (!this.delegateReleased) {
                this.delegateReleased = true;
                this.delegate.release();
            }
            return Sentinels.SUSPENDED;
        }
        return new Resumption(this);
    }
}
