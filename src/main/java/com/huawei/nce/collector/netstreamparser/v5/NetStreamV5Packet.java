/*
 * Value object for one parsed NetFlow v5 packet: its header, a Guava ImmutableList of records and
 * its length in bytes. NetStreamV5Parser.parsePacket builds it with dataLength set to 24 plus 48
 * per record. equals and hashCode both cover all three fields.
 */
package com.huawei.nce.collector.netstreamparser.v5;

import com.google.common.collect.ImmutableList;

/**
 * Netflow V5 packet
 */
public class NetStreamV5Packet {

    private NetStreamV5Header header;

    private ImmutableList<NetStreamV5Record> records;

    /**
     * Byte length of the parsed packet. The parser passes 24 + 48 * count, for example 120 for two
     * records, not the size of the received buffer.
     */
    private long dataLength;

    public NetStreamV5Packet(NetStreamV5Header header, ImmutableList<NetStreamV5Record> records, long dataLength) {
        this.header = header;
        this.records = records;
        this.dataLength = dataLength;
    }

    @Override
    public String toString() {
        return "NetFlowV5Packet{" +
                "header=" + header +
                ", records=" + records +
                ", dataLength=" + dataLength +
                '}';
    }

    /**
     * Compares through header.equals and records.equals, so header and records must be non-null on
     * this object.
     */
    @Override
    public boolean equals(Object object) {
        // self check
        if (this == object) {
            return true;
        }

        // input null check, and instanceof check
        if (object instanceof NetStreamV5Packet) {
            NetStreamV5Packet that = (NetStreamV5Packet) object;
            return this.header.equals(that.getHeader())
                    && this.records.equals(that.getRecords())
                    && this.dataLength == that.getDataLength();
        }

        return false;
    }

    @Override
    public int hashCode() {
        return getCode();
    }

    /**
     * Multiplies and then XORs over header, records and dataLength, in the same order equals
     * compares them. The long is folded by XORing its high 32 bits into its low 32 bits before the
     * compound assignment narrows it to int. Example: dataLength 120 has zero high bits and
     * contributes 120.
     */
    private int getCode() {
        final int primeNumber = 1000003;
        int hCode = 1;
        hCode *= primeNumber;
        hCode ^= this.header.hashCode();
        hCode *= primeNumber;
        hCode ^= this.records.hashCode();
        hCode *= primeNumber;
        final int dataLengthOffset = 32;
        hCode ^= (this.dataLength >>> dataLengthOffset) ^ this.dataLength;
        return hCode;
    }

    public NetStreamV5Header getHeader() {
        return header;
    }

    public ImmutableList<NetStreamV5Record> getRecords() {
        return records;
    }

    public long getDataLength() {
        return dataLength;
    }

    /**
     * Setters change fields that equals and hashCode read, so a packet must not be mutated while
     * it sits in a hash-based collection.
     */
    public void setHeader(NetStreamV5Header header) {
        this.header = header;
    }

    public void setRecords(ImmutableList<NetStreamV5Record> records) {
        this.records = records;
    }

    public void setDataLength(long dataLength) {
        this.dataLength = dataLength;
    }
}
