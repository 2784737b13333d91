package com.huawei.nce.collector.netstreamparser.v9;

import com.google.common.collect.ImmutableList;

/**
 * A parsed V9 packet: its header and the data and option records of all its data flowsets
 */
public class NetStreamV9Packet {
    private final NetStreamV9Header header;

    private final ImmutableList<NetStreamV9BaseRecord> records;

    public NetStreamV9Packet(NetStreamV9Header header, ImmutableList<NetStreamV9BaseRecord> records) {
        this.header = header;
        this.records = records;
    }

    public NetStreamV9Header getHeader() {
        return header;
    }

    public ImmutableList<NetStreamV9BaseRecord> getRecords() {
        return records;
    }
}
