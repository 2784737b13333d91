/*
 * Holds one metric collection request: the object type, the raw metric kind (ITEM unless set), the
 * raw metrics and string extension data. Lombok generates the accessors, and the list and map
 * start empty rather than null.
 */
package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * Description: metric collect param
 */
@Data
public class CollectMetricParam
{
    public enum RawMetricTypeEnum
    {
        /**
         * Jackson writes and reads GROUP as METRIC_GROUP and ITEM as METRIC_ITEM.
         */
        @JsonProperty("METRIC_GROUP")
        GROUP,
        @JsonProperty("METRIC_ITEM")
        ITEM
    }

    /**
     * 采集对象类型.
     */
    private String neResType;

    /**
     * 原始指标类型.
     */
    private RawMetricTypeEnum rawMetricType = RawMetricTypeEnum.ITEM;

    /**
     * 原始指标信息.
     */
    private List<CollectRawMetric> rawMetrics = Lists.newArrayList();

    /**
     * 扩展数据.
     */
    private Map<String, String> extendData = Maps.newHashMap();
}
