/*
 * A continuation frame for BlockRunner.execute. Resuming stores the result, sets the sign bit of
 * state and re-enters execute with this frame.
 */
package unnamed;

public final class ResumeState extends Continuation2 {
    public CoroutineOwner owner;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return BlockRunner.execute(null, null, this);
    }

    public ResumeState(Resumable resumable) {
        super(resumable);
    }
}
