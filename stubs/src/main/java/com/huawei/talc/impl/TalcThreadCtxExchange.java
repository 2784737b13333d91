// Stand-in for the call-chain tracing (TALC) SDK's per-thread trace context (outside platform
// code).
package com.huawei.talc.impl;

public class TalcThreadCtxExchange {
    private final long traceID;

    private final long spanID;

    private final long parentID;

    private final boolean sampling;

    public TalcThreadCtxExchange(long traceID, long spanID, long parentID, boolean sampling) {
        this.traceID = traceID;
        this.spanID = spanID;
        this.parentID = parentID;
        this.sampling = sampling;
    }

    public long getTraceID() {
        return traceID;
    }

    public long getSpanID() {
        return spanID;
    }

    public long getParentID() {
        return parentID;
    }

    public boolean isSampling() {
        return sampling;
    }
}
