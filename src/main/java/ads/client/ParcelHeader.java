/*
 * Parcelable record holding a version, a type, a size and a label. writeToParcel writes type,
 * label and size as fields 1 to 3 and version as field 1000, all inside one header opened with
 * 20293. CREATOR is built by the shared factory with 18.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;
import ads.client2.ParcelableCreatorFactory;
import safeparcel.AbstractSafeParcelable;
import util.FileUtils;

public final class ParcelHeader extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelHeader> CREATOR = new ParcelableCreatorFactory(18);
    public final String label;
    public final int size;
    public final int type;
    public final int version;

    /**
     * Parameter order differs from write order: version is passed first but written last, and
     * label is passed last but written second.
     */
    public ParcelHeader(int version, int type, int size, String label) {
        this.version = version;
        this.type = type;
        this.label = label;
        this.size = size;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int i = this.type;
        int headerPosition = FileUtils.beginHeader(out, 20293);
        FileUtils.writeInt(out, 1, i);
        FileUtils.writeString(out, 2, this.label);
        FileUtils.writeInt(out, 3, this.size);
        // Uses field number 1000, set apart from the sequential fields 1 to 3.
        FileUtils.writeInt(out, 1000, this.version);
        FileUtils.finishHeader(out, headerPosition);
    }
}
