/*
 * Immutable holder for one NetFlow V9 packet header, set once through the constructor and never
 * changed.
 */
package com.huawei.nce.collector.netstreamparser.v9;

/**
 * Netflow V9 packet header: version, count, sysUptime, unix seconds, sequence number and source id
 * (20 bytes)
 */
public class NetStreamV9Header {
    private final int version;

    /**
     * In V9 this counts every record in the packet, template and data records alike.
     */
    private final int count;

    private final long sysUptime;

    private final long unixSecs;

    /**
     * Counts export packets, unlike V5's flow counter.
     */
    private final long sequence;

    /**
     * Together with the exporter address, it scopes the template ids that data flowsets refer to.
     */
    private final long sourceId;

    /**
     * Arguments are positional in header order, so swapping two long values still compiles.
     */
    public NetStreamV9Header(int version, int count, long sysUptime, long unixSecs, long sequence, long sourceId) {
        this.version = version;
        this.count = count;
        this.sysUptime = sysUptime;
        this.unixSecs = unixSecs;
        this.sequence = sequence;
        this.sourceId = sourceId;
    }

    public int getVersion() {
        return version;
    }

    public int getCount() {
        return count;
    }

    public long getSysUptime() {
        return sysUptime;
    }

    public long getUnixSecs() {
        return unixSecs;
    }

    public long getSequence() {
        return sequence;
    }

    public long getSourceId() {
        return sourceId;
    }
}
