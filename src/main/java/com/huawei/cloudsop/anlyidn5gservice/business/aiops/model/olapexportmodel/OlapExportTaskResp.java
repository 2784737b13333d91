package com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.olapexportmodel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

import lombok.Data;

/**
 * Answer of the history data service to an export task: "success" or not, and the task data
 * (exportId).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OlapExportTaskResp {
    private String retInfo;

    private Map<String, Object> data;
}
