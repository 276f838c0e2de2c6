// Stand-in for a library internal of the merged class app.ads2.CodecProvider (datatransport's
// package-private EventStoreConfig: f = DEFAULT, with transport-runtime 3.1.9's limits). No job of the
// app reaches it.
package s3;

public final class a_2 {
    /** 10 MiB of events, batches of 200, 10 s lock timeout, one-week clean-up age, 80 KiB per blob row. */
    public static final a_2 f = new a_2(10485760L, 200, 10000, 604800000L, 81920);

    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public a_2(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }
}
