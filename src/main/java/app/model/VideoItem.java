package app.model;

import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;

/**
 * A video as the lists and the player show it (not stored). A date header row has isHeader set;
 * an ad row carries only nativeAd; a network stream carries url.
 */
public class VideoItem {
    public int id;
    public String path;
    public String title;
    public String folderName;
    public String folderPath;
    public long duration;
    public long size;
    public long dateAdded;
    public long dateModified;
    public boolean isSelected;
    public boolean isHeader;
    public boolean isFavourite;
    /** Left out of the play queue (headers and ads). */
    public boolean skipInPlaylist;
    public String url;
    public NativeAd nativeAd;

    public VideoItem(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        this.skipInPlaylist = true;
    }

    /** A network stream: the url is also its path and title. */
    public VideoItem(String url) {
        this.url = url;
        this.path = url;
        this.title = url;
    }

    public VideoItem(int id, long dateAdded, long size, long duration, String title, String path) {
        this.id = id;
        this.dateAdded = dateAdded;
        this.size = size;
        this.duration = duration;
        this.title = title;
        this.path = path;
    }

    public VideoItem(int id, String path, String title, String folderName, String folderPath, long duration,
                     long size, long dateAdded, boolean isSelected, boolean isHeader, boolean isFavourite) {
        this.id = id;
        this.path = path;
        this.title = title;
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.duration = duration;
        this.size = size;
        this.dateAdded = dateAdded;
        this.isSelected = isSelected;
        this.isHeader = isHeader;
        this.isFavourite = isFavourite;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    /** The file name with its extension, e.g. "a.mp4" for "/sdcard/Movies/a.mp4". */
    public String getFileName() {
        return path == null ? title : new File(path).getName();
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }
}
