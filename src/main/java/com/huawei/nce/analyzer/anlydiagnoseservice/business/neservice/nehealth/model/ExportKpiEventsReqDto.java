/*
 * Request body for exporting KPI events: Jackson fills the event query parameters and the export
 * type through the annotated setters, and Lombok supplies getters and toString.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventsParam;

import lombok.Getter;
import lombok.ToString;

/**
 * 导出kpi事件对外请求对象
 */
@Getter
@ToString
public class ExportKpiEventsReqDto {

    /**
     * The field and its setter carry the same JSON name, so reading and writing use one key.
     */
    @JsonProperty("kpiEventParam")
    private KpiEventsParam kpiEventParam;

    @JsonProperty("exportType")
    private String exportType;

    @JsonProperty("kpiEventParam")
    public void setKpiEventParam(KpiEventsParam kpiEventParam) {
        this.kpiEventParam = kpiEventParam;
    }

    @JsonProperty("exportType")
    public void setExportType(String exportType) {
        this.exportType = exportType;
    }
}
