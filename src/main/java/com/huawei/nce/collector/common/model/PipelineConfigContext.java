/*
 * Pairs a type string with an untyped context object; readers must cast the context according to
 * the type.
 */
package com.huawei.nce.collector.common.model;

public class PipelineConfigContext {
    private String type;

    private Object context;

    public String getType() {
        return type;
    }

    public Object getContext() {
        return context;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContext(Object context) {
        this.context = context;
    }
}
