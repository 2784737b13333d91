package com.huawei.nce.collector.action;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 聚合预处理handler id定义
 */
public enum EnumActionId {
    /**
     * metric级别采集流程提前过滤，可以减少性能开销，优先级较高
     */
    @JsonProperty("metricFilter")
    METRICFILTER,

    /**
     * topN
     */
    @JsonProperty("topN")
    TOPN,

    /**
     * metric级别数据值过滤
     */
    @JsonProperty("valueFilter")
    VALUEFILTER
}
