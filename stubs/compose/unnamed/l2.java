package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** R8-merged Parcelable.Creator of Compose's parcelable snapshot states (kind 4: the float state). */
public final class l2 implements Parcelable.Creator {
    public l2(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
