/*
 * Pipeline execution types. Each toString returns a text label rather than the constant name.
 */
package com.huawei.nce.anlymodellib.tinyf.pipeline;

public enum EnumPipelineType {
    STREAM("stream"),   //流式计算
    BATCH("batch"),     //批量计算, 作业批量离线调用
    REALTIME("realTime");

    private final String type;

    @Override
    public String toString() {
        // Returns the label, for example "realTime", and createPipelineName lowercases it into
        // pipeline names.
        return this.type;
    }

    EnumPipelineType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

}
