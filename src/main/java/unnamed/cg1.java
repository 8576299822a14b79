/*
 * Holds one float as snapshot-aware state, using a chain of x12 records that starts at f. Reads
 * resolve the record visible to the current snapshot through w12.t. Writes take the lock w12.c,
 * get a writable record from w12.o, and notify through w12.n after the lock is released. When
 * writes conflict, b keeps the current record only if both sides hold the same float.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class cg1 extends n32 implements Parcelable, a22, f32, c51 {
    public static final Parcelable.Creator<cg1> CREATOR = new l2(4);
    public x12 f;

    public cg1(float f) {
        p12 snapshot = w12.j();
        x12 record = new x12(f, snapshot.g());
        // Outside a df0 snapshot, a second record with id 1 and the same starting value is chained
        // behind the first.
        if (!(snapshot instanceof df0)) {
            record.b = new x12(f, 1L);
        }
        this.f = record;
    }

    @Override
    public final o32 a() {
        return this.f;
    }

    @Override
    public final o32 b(o32 previous, o32 current, o32 applied) {
        x12 currentRecord = (x12) current;
        x12 appliedRecord = (x12) applied;
        // Equal values, for example 0.5f on both sides, keep current; differing values return
        // null.
        if (currentRecord.c == appliedRecord.c) {
            return current;
        }
        return null;
    }

    @Override
    public final void c(o32 value) {
        this.f = (x12) value;
    }

    @Override
    public final c22 d() {
        return ib1.s;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final float getFloatValue() {
        return ((x12) w12.t(this.f, this)).c;
    }

    @Override
    public final Object getValue() {
        return Float.valueOf(getFloatValue());
    }

    public final void setFloatValue(float f) {
        x12 current = (x12) w12.h(this.f);
        // Writing the value already held returns before taking the lock, so no notification is
        // sent.
        if (current.c == f) {
            return;
        }
        x12 head = this.f;
        p12 snapshot;
        synchronized (w12.c) {
            snapshot = w12.j();
            x12 writable = (x12) w12.o(head, this, snapshot, current);
            writable.c = f;
        }
        // Runs outside the synchronized block, after the writable record has been updated.
        w12.n(snapshot, this);
    }

    public final float g() { return getFloatValue(); }
    public final void h(float f) { setFloatValue(f); }

    @Override
    public final void setValue(Object obj) {
        setFloatValue(((Number) obj).floatValue());
    }

    @Override
    public final String toString() {
        return "MutableFloatState(value=" + ((x12) w12.h(this.f)).c + ")@" + hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the current float is written.
        parcel.writeFloat(getFloatValue());
    }
}
