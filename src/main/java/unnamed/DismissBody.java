package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * The background half of an announcement's dismissal on the main screen
 * (MainActivityActionHandler kinds 5 and 6): tells the backend what the user did with it,
 * AccessRepository.markNotice with Dismissed (mode 0, the close button) or Opened (mode 1, its
 * action link). The dismissal is already stored on the device, so a failed call only leaves the
 * server unaware.
 */
public final class DismissBody extends w52 implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final Announcement announcement;
    public final int mode;
    public int label;

    public DismissBody(MainActivity activity, Announcement announcement, Continuation completion, int mode) {
        super(2, completion);
        this.activity = activity;
        this.announcement = announcement;
        this.mode = mode;
    }

    @Override
    public final Continuation<Object> o(Continuation<Object> completion, Object value) {
        return new DismissBody(this.activity, this.announcement, completion, this.mode);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DismissBody) o((Continuation<Object>) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Object q(Object result) {
        switch (this.label) {
            case 0: {
                this.label = 1;
                NoticeState mark;
                switch (this.mode) {
                    case 0:
                        mark = NoticeState.Dismissed;
                        break;
                    case 1:
                        mark = NoticeState.Opened;
                        break;
                    default:
                        throw new IllegalStateException("DismissBody mode " + this.mode);
                }
                return markNotice(this.activity.repository(), this.announcement.id, mark, this);
            }
            case 1:
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * AccessRepository.markNotice from a coroutine body (also ScopedArgTask kind 18):
     * COROUTINE_SUSPENDED when it suspended, else Unit, also when the call failed.
     */
    static Object markNotice(AccessRepository repository, String id, NoticeState mark, Continuation continuation) {
        Object marked;
        try {
            marked = repository.markNotice(id, mark, continuation);
        } catch (Throwable e) {
            return Unit.INSTANCE;
        }
        return marked == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? marked : Unit.INSTANCE;
    }
}
