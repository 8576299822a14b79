package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Job;

/**
 * The job body a SingleRunner launches (TaskCoroutine kind 4), kind 14: it cancels the job that
 * ran before (previous, taken out of the runner's slot) and waits for it to end, so two runs never
 * overlap; then it runs the runner's block. When the job completes in any way it clears the
 * runner's slot if it still holds this job.
 */
public final class LaunchBlock extends SuspendLambda implements ud0 {
    public final Job previous;
    public final SingleRunner runner;
    public final int kind;
    public int label;

    public LaunchBlock(Job previous, SingleRunner runner, Continuation completion, int kind) {
        super(2, completion);
        this.previous = previous;
        this.runner = runner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LaunchBlock) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new LaunchBlock(this.previous, this.runner, completion, this.kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                Job self = (Job) getContext().get(Job.Key);
                if (self != null) {
                    self.invokeOnCompletion(cause -> {
                        this.runner.current.compareAndSet(self, null);
                        return Unit.INSTANCE;
                    });
                }
                this.label = 1;
                if (this.previous != null) {
                    this.previous.cancel(null);
                    if (this.previous.join(this) == suspended) {
                        return suspended;
                    }
                }
            }
            // fall through: the previous job has ended
            case 1: {
                ResultKt.throwOnFailure(result);
                this.label = 2;
                if (this.runner.block.invoke(this) == suspended) {
                    return suspended;
                }
            }
            // fall through: the block has ended
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
