/*
 * Innermost nesting level: the JSON key "KpiDetail" binds a map of KPI records, with an int count
 * stored separately from the map.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.kpi;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.Map;

/**
 * 指标详细.
 *
 */
@Data
public class KpiDetail {
    @JsonProperty("KpiDetail")
    private Map<String, KpiRecord> kpiDetails;
    private int count;
}
