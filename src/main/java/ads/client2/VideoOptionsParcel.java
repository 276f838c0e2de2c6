/*
 * Immutable parcelable carrying three video playback flags, built directly or copied from a
 * VideoSettings. It is serialized as a headed object with one boolean per field id.
 */
package ads.client2;

import android.os.Parcel;
import android.os.Parcelable;

import config.VideoSettings;
import creator.ParcelableCreator;
import safeparcel.AbstractSafeParcelable;
import util.FileUtils;

public final class VideoOptionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VideoOptionsParcel> CREATOR = new ParcelableCreator(27);
    public final boolean clickToExpand;
    public final boolean customControlsRequested;
    public final boolean startMuted;

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        // n is replaced by the value from beginObjectHeader, and finishObjectHeader takes that
        // value to close the object after the fields are written.
        n = FileUtils.beginObjectHeader(parcel, 20293);
        // Field ids 2, 3 and 4 mark startMuted, customControlsRequested and clickToExpand in the
        // written data.
        FileUtils.writeBoolean(parcel, 2, this.startMuted);
        FileUtils.writeBoolean(parcel, 3, this.customControlsRequested);
        FileUtils.writeBoolean(parcel, 4, this.clickToExpand);
        FileUtils.finishObjectHeader(parcel, n);
    }

    public VideoOptionsParcel(boolean startMuted, boolean customControlsRequested, boolean clickToExpand) {
        this.startMuted = startMuted;
        this.customControlsRequested = customControlsRequested;
        this.clickToExpand = clickToExpand;
    }

    public VideoOptionsParcel(VideoSettings settings) {
        this(settings.startMuted, settings.customControlsRequested, settings.clickToExpand);
    }
}
