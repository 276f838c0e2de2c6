/*
 * Immutable parcelable record of an adapter's name, success flag, code and message. It is written
 * as a safe-parcel object with field ids 1 to 4, and CREATOR comes from a shared factory selected
 * by 16.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import ads.client2.ParcelableCreatorFactory;
import parcelable.AbstractSafeParcelable;
import serialization.FileUtils;

public final class AdapterResponseParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AdapterResponseParcelable> CREATOR = new ParcelableCreatorFactory(16);

    public final String adapterName;

    public final boolean success;

    public final int code;

    public final String message;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the position that finishObjectHeader needs to close the
        // object, so every field write must sit between the two calls.
        int fields = FileUtils.beginObjectHeader(parcel, 20293);
        FileUtils.writeString(parcel, 1, this.adapterName);
        FileUtils.writeBoolean(parcel, 2, this.success);
        FileUtils.writeInt(parcel, 3, this.code);
        FileUtils.writeString(parcel, 4, this.message);
        FileUtils.finishObjectHeader(parcel, fields);
    }

    /**
     * The argument order differs from the field order: code, name, message, success.
     */
    public AdapterResponseParcelable(int i, String str, String str2, boolean z) {
        this.adapterName = str;
        this.success = z;
        this.code = i;
        this.message = str2;
    }
}
