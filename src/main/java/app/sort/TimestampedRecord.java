/*
 * Pairs a long timestamp with a MetadataMap. The one-argument constructor supplies a newly created
 * map.
 */
package app.sort;

import collection.MetadataMap;

public final class TimestampedRecord {
    public final MetadataMap metadata;
    public final long timestamp;

    public interface Tag {
    }

    public TimestampedRecord(long timestamp) {
        this(timestamp, new MetadataMap());
    }

    public TimestampedRecord(long timestamp, MetadataMap metadata) {
        this.timestamp = timestamp;
        this.metadata = metadata;
    }
}
