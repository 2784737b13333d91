/*
 * Family level of the nesting: the JSON key "KpiMonitorFamily" binds a map of KpiMonitorItem
 * entries plus a separate count.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.kpi;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.Map;

/**
 * 指标家族.
 *
 */
@Data
public class KpiMonitorFamily {
    @JsonProperty("KpiMonitorFamily")
    private Map<String, KpiMonitorItem> kpiMonitorFamilies;
    private int count;

}
