/*
 * Mutable holder for the decoded fields of one NetFlow V5 packet header. Setters fill it one field
 * at a time, and equals, hashCode and toString all use the same ten values.
 */
package com.huawei.nce.collector.netstreamparser.v5;

import java.util.Objects;

/**
 * Netflow V5 header: the 24 bytes in front of the records
 */
public class NetStreamV5Header {
    private int version;

    private int count;

    /**
     * Milliseconds since the exporting device booted; a long holds the header's full unsigned
     * 32-bit range.
     */
    private long sysUptime;

    private long unixSecs;

    /**
     * Residual nanoseconds that go with unixSecs to give the export time.
     */
    private long unixNsecs;

    /**
     * Running count of flows seen by the exporter.
     */
    private long flowSequence;

    private int engineType;

    private int engineId;

    /**
     * In the V5 header, mode and interval share one 16-bit word: the top 2 bits are the mode and
     * the low 14 the interval, so 0x4064 gives mode 1 and interval 100.
     */
    private int samplingMode;

    private int samplingInterval;

    @Override
    public String toString() {
        return "NetFlowV5Header{" + "version=" + version + ", count=" + count + ", sysUptime=" + sysUptime
                + ", unixSecs=" + unixSecs + ", unixNsecs=" + unixNsecs + ", flowSequence=" + flowSequence
                + ", engineType=" + engineType + ", engineId=" + engineId + ", samplingMode=" + samplingMode
                + ", samplingInterval=" + samplingInterval + '}';
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NetStreamV5Header)) {
            return false;
        }
        NetStreamV5Header that = (NetStreamV5Header) object;
        // All ten fields must match, timestamps and sequence included, so two headers with the
        // same version and count still differ when their flowSequence differs.
        return version == that.version && count == that.count && sysUptime == that.sysUptime
                && unixSecs == that.unixSecs && unixNsecs == that.unixNsecs && flowSequence == that.flowSequence
                && engineType == that.engineType && engineId == that.engineId && samplingMode == that.samplingMode
                && samplingInterval == that.samplingInterval;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal headers get equal hash codes;
        // the fields are mutable, so changing one after the header is stored as a hash key breaks
        // its lookup.
        return Objects.hash(version, count, sysUptime, unixSecs, unixNsecs, flowSequence, engineType, engineId,
                samplingMode, samplingInterval);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getSysUptime() {
        return sysUptime;
    }

    public void setSysUptime(long sysUptime) {
        this.sysUptime = sysUptime;
    }

    public long getUnixSecs() {
        return unixSecs;
    }

    public void setUnixSecs(long unixSecs) {
        this.unixSecs = unixSecs;
    }

    public long getUnixNsecs() {
        return unixNsecs;
    }

    public void setUnixNsecs(long unixNsecs) {
        this.unixNsecs = unixNsecs;
    }

    public long getFlowSequence() {
        return flowSequence;
    }

    public void setFlowSequence(long flowSequence) {
        this.flowSequence = flowSequence;
    }

    public int getEngineType() {
        return engineType;
    }

    public void setEngineType(int engineType) {
        this.engineType = engineType;
    }

    public int getEngineId() {
        return engineId;
    }

    public void setEngineId(int engineId) {
        this.engineId = engineId;
    }

    public int getSamplingMode() {
        return samplingMode;
    }

    public void setSamplingMode(int samplingMode) {
        this.samplingMode = samplingMode;
    }

    public int getSamplingInterval() {
        return samplingInterval;
    }

    public void setSamplingInterval(int samplingInterval) {
        this.samplingInterval = samplingInterval;
    }
}
