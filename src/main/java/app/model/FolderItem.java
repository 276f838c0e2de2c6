package app.model;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * One row of videos_table (one video). The Folders tab shows one of these per folder (GROUP BY
 * folderPath); a row that carries only nativeAd is the ad row of a list.
 */
public class FolderItem {
    public int videoId;
    public String path;
    public String displayName;
    public String folderName;
    public String folderPath;
    public long duration;
    public long size;
    public long dateAdded;
    public boolean isSelected;
    public boolean isHeader;
    public boolean isFolderHidden;
    public boolean isFavourite;
    /** Not a column: the native ad shown in this row, if it is the ad row. */
    public NativeAd nativeAd;

    public FolderItem() {
    }

    public FolderItem(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public FolderItem(int videoId, String path, String displayName, String folderName, String folderPath,
                      long size, long duration, long dateAdded, boolean isSelected, boolean isFavourite) {
        this.videoId = videoId;
        this.path = path;
        this.displayName = displayName;
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.size = size;
        this.duration = duration;
        this.dateAdded = dateAdded;
        this.isSelected = isSelected;
        this.isFavourite = isFavourite;
    }

    public String getFolderName() {
        return folderName;
    }
}
