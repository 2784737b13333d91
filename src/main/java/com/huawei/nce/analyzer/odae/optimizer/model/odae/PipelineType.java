package com.huawei.nce.analyzer.odae.optimizer.model.odae;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * PipelineType 类.
 * PipelineType 类的详细描述.
 *
 */

public enum PipelineType {
    /**
     * STREAM 流式
     */
    @JsonProperty("stream")
    STREAM,
    /**
     * BATCH 批量
     */
    @JsonProperty("batch")
    BATCH,
    /**
     * REALTIME 实时
     */
    @JsonProperty("realTime")
    REALTIME;

}
