package com.huawei.nce.collector.netstreamparser.v9;

import com.google.common.collect.ImmutableMap;

/**
 * One flow record of a V9 data flowset: the flowset (template) id and the field values by field
 * name.
 */
public class NetStreamV9BaseRecord {
    private final int flowSetId;

    private final ImmutableMap<String, Object> fields;

    public NetStreamV9BaseRecord(int flowSetId, ImmutableMap<String, Object> fields) {
        this.flowSetId = flowSetId;
        this.fields = fields;
    }

    public int getFlowSetId() {
        return flowSetId;
    }

    public ImmutableMap<String, Object> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        return "NetStreamV9Record{flowSetId=" + flowSetId + ", fields=" + fields + '}';
    }
}
