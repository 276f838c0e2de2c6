/*
 * Immutable pair of ints, serialized as a headered safe-parcel object with first as field 1 and
 * second as field 2. Its CREATOR comes from IndexedCreator.
 */
package ads.client2;

import android.os.Parcel;
import android.os.Parcelable;

import ads.api.IntPair;
import ads.creator.IndexedCreator;
import ads.safeparcel.AbstractSafeParcelable;
import ads.util.FileUtils;

public final class IntPairParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<IntPairParcelable> CREATOR = new IndexedCreator(25);

    public final int first;
    public final int second;

    public IntPairParcelable(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Copies both values out of an IntPair; passing a null pair throws NullPointerException.
     */
    public IntPairParcelable(IntPair pair) {
        this.first = pair.first;
        this.second = pair.second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i2) {
        int first = this.first;
        // The position returned here must be passed back to finishObjectHeader after both fields
        // are written, so that the object is closed.
        int first2 = FileUtils.beginObjectHeader(parcel, 20293);
        FileUtils.writeInt(parcel, 1, first);
        FileUtils.writeInt(parcel, 2, second);
        FileUtils.finishObjectHeader(parcel, first2);
    }
}
