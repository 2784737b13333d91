/*
 * Wraps one event page and its total under the single JSON key kpiEventsInfo.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * KPI异常事件查询结果
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class KpiEventsResponse {
    private KpiEventListInfoEntity kpiEventsInfo;
}
