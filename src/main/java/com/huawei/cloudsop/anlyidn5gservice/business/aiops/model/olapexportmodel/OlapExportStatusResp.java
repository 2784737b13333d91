package com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.olapexportmodel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Status of export tasks (exportId, status, statusInfo each) and the number of rows exported.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OlapExportStatusResp {
    private int total;

    private List<Map<String, Object>> data;
}
