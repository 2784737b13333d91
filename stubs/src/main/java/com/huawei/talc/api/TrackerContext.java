// Stand-in for the call-chain tracing (TALC) SDK's incoming trace context (outside platform code):
// the trace, span and parent ids and the sampling flag that a request carries.
package com.huawei.talc.api;

public class TrackerContext {
    private String traceID;

    private String spanID;

    private String parentID;

    private boolean sampling;

    public String getTraceID() {
        return traceID;
    }

    public void setTraceID(String traceID) {
        this.traceID = traceID;
    }

    public String getSpanID() {
        return spanID;
    }

    public void setSpanID(String spanID) {
        this.spanID = spanID;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public boolean isSampling() {
        return sampling;
    }

    public void setSampling(boolean sampling) {
        this.sampling = sampling;
    }
}
