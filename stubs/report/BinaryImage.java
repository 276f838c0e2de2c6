// Stand-in for Crashlytics' report BinaryImage (DispatchHolder kinds 19/20).
package report;

public class BinaryImage {
    public final Long baseAddress;
    public final Long size;
    public final String name;
    public final String uuid;

    /**
     * Accepts null fields; Crashlytics requires all but uuid.
     */
    public BinaryImage(Long baseAddress, Long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
