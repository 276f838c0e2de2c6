/*
 * Immutable wrapper that serializes one string as field 15 inside a headered safe-parcel object.
 * Its CREATOR comes from IndexedCreator.
 */
package ads.client2;

import android.os.Parcel;
import android.os.Parcelable;

import ads.creator.IndexedCreator;
import ads.safeparcel.AbstractSafeParcelable;
import ads.util.FileUtils;

public final class StringParcelable extends AbstractSafeParcelable {

    public final static Parcelable.Creator<StringParcelable> CREATOR = new IndexedCreator(26);


    public final String value;

    public StringParcelable(final String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i2) {
        String string = this.value;
        // The position returned here must be passed to finishObjectHeader after the field is
        // written, so that the object is closed.
        int t = FileUtils.beginObjectHeader(parcel, 20293);
        FileUtils.writeString(parcel, 15, string);
        FileUtils.finishObjectHeader(parcel, t);
    }
}
