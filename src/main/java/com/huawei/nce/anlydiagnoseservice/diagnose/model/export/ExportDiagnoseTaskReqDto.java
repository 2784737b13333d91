/*
 * Holds the body of an export request for diagnosis tasks, which Jackson fills from the JSON keys
 * exportType and diagnoseTaskIds while skipping any other keys.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.model.export;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 导出诊断任务请求参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExportDiagnoseTaskReqDto {
    @JsonProperty("exportType")
    private ExportTypeEnum exportType;

    @JsonProperty("diagnoseTaskIds")
    private List<String> diagnoseTaskIds;

    public ExportTypeEnum getExportType() {
        return exportType;
    }

    public List<String> getDiagnoseTaskIds() {
        return diagnoseTaskIds;
    }

    @JsonProperty("exportType")
    public void setExportType(ExportTypeEnum exportType) {
        this.exportType = exportType;
    }

    @JsonProperty("diagnoseTaskIds")
    public void setDiagnoseTaskIds(List<String> diagnoseTaskIds) {
        this.diagnoseTaskIds = diagnoseTaskIds;
    }

    public enum ExportTypeEnum {
        @JsonProperty("all")
        ALL,
        @JsonProperty("diagnoseTaskIds")
        DIAGNOSETASKIDS;
    }
}
