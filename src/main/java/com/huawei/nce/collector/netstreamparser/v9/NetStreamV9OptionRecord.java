package com.huawei.nce.collector.netstreamparser.v9;

import com.google.common.collect.ImmutableMap;

/**
 * One record of a V9 options data flowset: the scope values by scope field type (1 system,
 * 2 interface, 3 line card, 4 cache, 5 template) and the option fields by field name.
 */
public class NetStreamV9OptionRecord extends NetStreamV9BaseRecord {
    private final ImmutableMap<Integer, Object> scopes;

    public NetStreamV9OptionRecord(int flowSetId, ImmutableMap<Integer, Object> scopes,
        ImmutableMap<String, Object> fields) {
        super(flowSetId, fields);
        this.scopes = scopes;
    }

    public ImmutableMap<Integer, Object> getScopes() {
        return scopes;
    }

    @Override
    public String toString() {
        return "NetStreamV9OptionRecord{flowSetId=" + getFlowSetId() + ", scopes=" + scopes + ", fields="
            + getFields() + '}';
    }
}
