/*
 * Binds the JSON key "KpiSubMonitorItem" to a map of KpiFourClass entries, the level between items
 * and four-class groups, plus a count.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.kpi;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.Map;

/**
 * 子指标项.
 *
 */
@Data
public class KpiSubMonitorItem {
    @JsonProperty("KpiSubMonitorItem")
    private Map<String, KpiFourClass> kpiSubMonitorItems;
    private int count;

}
