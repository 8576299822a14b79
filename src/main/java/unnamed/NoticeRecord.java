package unnamed;

/**
 * One entry of the announcement pending-mark outbox, as MultiCaseFunction reads (kind 1) and
 * writes (kind 2) its "id\tkey\ttoken" lines: the announcement id (an_...), the mark still to be
 * sent (Dismissed or Opened only) and the request token that makes a resend idempotent.
 */
public final class NoticeRecord {
    public final String id;
    public final NoticeState state;
    public final String token;

    public NoticeRecord(String id, NoticeState state, String token) {
        this.id = id;
        this.state = state;
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof NoticeRecord)) {
            return false;
        }
        NoticeRecord record = (NoticeRecord) other;
        return this.id.equals(record.id) && this.state == record.state && this.token.equals(record.token);
    }

    @Override
    public final int hashCode() {
        return (this.id.hashCode() * 31 + this.state.hashCode()) * 31 + this.token.hashCode();
    }

    @Override
    public final String toString() {
        return "NoticeRecord(id=" + this.id + ", state=" + this.state + ", token=" + this.token + ")";
    }
}
