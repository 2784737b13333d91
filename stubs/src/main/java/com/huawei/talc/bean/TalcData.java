// Stand-in for the call-chain tracing (TALC) SDK's span record (outside platform code): one span
// of a trace, written as JSON to the trace log.
package com.huawei.talc.bean;

import java.util.List;

public class TalcData {
    private long id;

    private String name;

    private long traceId;

    private long parentId;

    private List<Annotation> annotations;

    private List<BinaryAnnotation> append;

    private List<BinaryAnnotation> extinfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTraceId() {
        return traceId;
    }

    public void setTraceId(long traceId) {
        this.traceId = traceId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public List<Annotation> getAnnotations() {
        return annotations;
    }

    public void setAnnotations(List<Annotation> annotations) {
        this.annotations = annotations;
    }

    public List<BinaryAnnotation> getAppend() {
        return append;
    }

    public void setAppend(List<BinaryAnnotation> append) {
        this.append = append;
    }

    public List<BinaryAnnotation> getExtinfo() {
        return extinfo;
    }

    public void setExtinfo(List<BinaryAnnotation> extinfo) {
        this.extinfo = extinfo;
    }
}
