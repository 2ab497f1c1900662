/*
 * Holds five fixed limits for an event store, offers a DEFAULT instance and gives value equality,
 * hashing and a readable string over all five fields.
 */
package eventstore;

public final class EventStoreConfig {
    /**
     * By constructor position: load batch 200, critical-section timeout 10000, per-row blob cap
     * 80*1024 = 81,920 bytes, storage cap 10*1024*1024 = 10,485,760 bytes, and cleanup age
     * 7*86,400,000 = 604,800,000, which is seven days counted in milliseconds.
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(200, 10000, 80 * 1024, 10 * 1024 * 1024, 7 * (24 * 60 * 60 * 1000));

    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    /**
     * The parameter order differs from the field order, with the three ints first and the two
     * longs last, so positional callers must follow this signature and not the field list.
     */
    public EventStoreConfig(int loadBatchSize, int criticalSectionEnterTimeoutMs, int maxBlobByteSizePerRow, long maxStorageSizeInBytes, long eventCleanUpAge) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventStoreConfig) {
            EventStoreConfig that = (EventStoreConfig) o;
            return this.maxStorageSizeInBytes == that.maxStorageSizeInBytes && this.loadBatchSize == that.loadBatchSize && this.criticalSectionEnterTimeoutMs == that.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == that.eventCleanUpAge && this.maxBlobByteSizePerRow == that.maxBlobByteSizePerRow;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long l = this.maxStorageSizeInBytes;
        // Each field is folded into a running value multiplied by 1000003 and combined with XOR;
        // each long is first reduced to an int by XORing its high and low 32 bits, and the same
        // five fields are used as in equals.
        int h1 = 1000003 * (((int) (l ^ (l >>> 32))) ^ 1000003) ^ this.loadBatchSize;
        h1 = (h1 * 1000003) ^ this.criticalSectionEnterTimeoutMs;
        long l2 = this.eventCleanUpAge;
        return (((h1 * 1000003) ^ ((int) (l2 ^ (l2 >>> 32)))) * 1000003) ^ this.maxBlobByteSizePerRow;
    }

    @Override
    public final String toString() {
        return "EventStoreConfig{maxStorageSizeInBytes=" + this.maxStorageSizeInBytes + ", loadBatchSize=" + this.loadBatchSize + ", criticalSectionEnterTimeoutMs=" + this.criticalSectionEnterTimeoutMs + ", eventCleanUpAge=" + this.eventCleanUpAge + ", maxBlobByteSizePerRow=" + this.maxBlobByteSizePerRow + "}";
    }
}
