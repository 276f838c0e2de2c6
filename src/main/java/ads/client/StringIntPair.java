/*
 * Parcelable key-value pair of a string and an int. Equality and hashing both cover the two
 * members, so equal pairs produce equal hash codes. It is written as fields 2 and 3 inside a
 * header opened with 20293, and CREATOR comes from the shared factory with 20.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;
import ads.client2.ParcelableCreatorFactory;
import safeparcel.AbstractSafeParcelable;
import common.EqualityUtil;
import util.FileUtils;

import java.util.Arrays;

public final class StringIntPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringIntPair> CREATOR = new ParcelableCreatorFactory(20);
    public final String key;
    public final int value;

    public StringIntPair(String key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument or any other type falls through to false.
        if (obj != null && (obj instanceof StringIntPair)) {
            StringIntPair stringIntPair = (StringIntPair) obj;
            if (EqualityUtil.equal(this.key, stringIntPair.key)) {
                int i = this.value;
                int i2 = stringIntPair.value;
                // The pair is equal only when both the key and the value match; a matching key
                // alone is not enough.
                if (EqualityUtil.equal(i, i2)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode starts at 1 and hashes a null key as 0. For example, key null and value
        // 5 give 31*(31*1+0)+5 = 966.
        return Arrays.hashCode(new Object[]{this.key, Integer.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        String str = this.key;
        int headerPosition = FileUtils.beginHeader(out, 20293);
        // Numbering starts at 2 here; no field 1 is written.
        FileUtils.writeString(out, 2, str);
        FileUtils.writeInt(out, 3, this.value);
        FileUtils.finishHeader(out, headerPosition);
    }
}
