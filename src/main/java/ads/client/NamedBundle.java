/*
 * Parcelable that pairs a string name with a Bundle. writeToParcel writes the name as field 1 and
 * the Bundle as field 2 between a header opened with 20293 and closed afterward. CREATOR comes
 * from the shared factory with 17.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import ads.client2.ParcelableCreatorFactory;
import safeparcel.AbstractSafeParcelable;
import util.FileUtils;

public final class NamedBundle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NamedBundle> CREATOR = new ParcelableCreatorFactory(17);
    public final String name;
    public final Bundle extras;

    public NamedBundle(String name, Bundle extras) {
        this.name = name;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        String str = this.name;
        int headerPosition = FileUtils.beginHeader(dest, 20293);
        FileUtils.writeString(dest, 1, str);
        FileUtils.writeBundle(dest, 2, this.extras);
        // Must come after both field writes and uses the position that beginHeader returned.
        FileUtils.finishHeader(dest, headerPosition);
    }
}
