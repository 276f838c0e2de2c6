/*
 * Comparator over VideoItem objects whose mode, fixed at construction, picks the sort key. compare
 * only casts its arguments and delegates to compareVideos, where the mode is read again. The keys
 * are a month-formatted date, the raw dateAdded text, a formatted dateModified, the duration in
 * seconds and the lowercased title. Modes 0 to 3 have their own keys, and any other value sorts by
 * title.
 */
package app.listeners;

import java.util.Comparator;

import app.gesture.AppState;
import app.model.VideoItem;

public final class VideoItemComparator implements Comparator {
    public final int mode;

    public VideoItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        // Every case does the same delegation, so the mode matters only inside compareVideos.
        switch (this.mode) {
            case 0: {
                return compareVideos((VideoItem) obj1, (VideoItem) obj2);
            }
            case 1:
                return compareVideos((VideoItem) obj1, (VideoItem) obj2);
            case 2:
                return compareVideos((VideoItem) obj1, (VideoItem) obj2);
            case 3:
                return compareVideos((VideoItem) obj1, (VideoItem) obj2);
            default: {
                return compareVideos((VideoItem) obj1, (VideoItem) obj2);
            }
        }
    }

    public final int compareVideos(VideoItem v1, VideoItem v2) {
        switch (mode) {
            case 0: {
                // Both dates are formatted with AppState.monthFormat and the resulting strings are
                // compared, so the order follows the text of that format.
                String formattedV1 = AppState.monthFormat.format(Long.valueOf(v1.dateAdded));
                String formattedV2 = AppState.monthFormat.format(Long.valueOf(v2.dateAdded));
                return formattedV1.compareTo(formattedV2);
            }
            case 1: {
                long dateAdded1 = v1.dateAdded;
                long dateAdded2 = v2.dateAdded;
                // The two timestamps are compared as decimal strings, character by character, not
                // as numbers.
                String strV1 = String.valueOf(dateAdded1);
                String strV2 = String.valueOf(dateAdded2);
                return strV1.compareTo(strV2);
            }
            case 2: {
                long v1Date = v1.dateModified;
                long v2Date = v2.dateModified;
                String v1DateFormatted = AppState.dateFormat.format(Long.valueOf(v1Date));
                String v2DateFormatted = AppState.dateFormat.format(Long.valueOf(v2Date));
                return v1DateFormatted.compareTo(v2DateFormatted);
            }
            case 3: {
                // Compare durations in whole seconds
                long duration1 = v1.getDuration();
                long duration2 = v2.getDuration();
                // Integer division drops the milliseconds: 1500 and 1999 ms both become 1 and
                // compare equal, while 2000 becomes 2 and sorts after them.
                long finalduration1 = duration1 / 1000;
                long finalduration2 = duration2 / 1000;
                return Float.compare(finalduration1, finalduration2);
            }
            default: {
                // Titles are lowercased first, so differences in letter case do not affect the
                // order.
                String name1 = v1.getTitle().toLowerCase();
                String name2 = v2.getTitle().toLowerCase();
                return name1.compareTo(name2);
            }
        }
    }
}
