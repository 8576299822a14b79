package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The suspend block of one managed-lease acknowledgement (run with runBlocking on the IO
 * dispatcher, kind 15): POST /mobile/leases/{lease id}/ack with the lease's generation and token,
 * authorized with the access token; its value is the backend's AckResult. A generation that is not
 * a number, or a failed request, throws.
 */
public final class LeaseAckCall extends w52 implements Function2<Object, Object, Object> {
    public final MobileApi api;
    public final String token;
    public final LeaseAck lease;
    public final int kind;

    public LeaseAckCall(MobileApi api, String token, LeaseAck lease, Continuation completion, int kind) {
        super(2, completion);
        this.api = api;
        this.token = token;
        this.lease = lease;
        this.kind = kind;
    }

    @Override
    public final Continuation<Object> o(Continuation<Object> completion, Object value) {
        return new LeaseAckCall(this.api, this.token, this.lease, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LeaseAckCall) o((Continuation<Object>) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Object q(Object result) {
        ResultKt.throwOnFailure(result);
        Long generation = NumberParsing.toLongOrNull(this.lease.generation);
        if (generation == null) {
            throw new IllegalStateException("managed lease generation is not a number");
        }
        try {
            return this.api.acknowledgeLease(this.token, this.lease.leaseId, generation.longValue(), this.lease.token);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
