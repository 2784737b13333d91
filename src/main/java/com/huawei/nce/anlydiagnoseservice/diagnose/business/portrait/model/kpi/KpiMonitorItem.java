/*
 * Binds the JSON key "KpiMonitorItem" to a map of KpiSubMonitorItem entries, the level below a
 * family, plus a separate count.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.kpi;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.Map;

/**
 * 指标项.
 *
 */
@Data
public class KpiMonitorItem {
    @JsonProperty("KpiMonitorItem")
    private Map<String, KpiSubMonitorItem> kpiMonitorItems;
    private int count;
}
