/*
 * Response for a board log file query, pairing the inherited OperResult status with the matching
 * log file entries.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 单板日志文件查询结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class QueryNeLogFilesResult extends OperResult {
    /**
     * Empty by default. The getter returns this live list rather than a copy, so a caller can add
     * entries to it directly.
     */
    private List<NeLogFile> neLogFiles = new ArrayList<NeLogFile>();

    public List<NeLogFile> getNeLogFiles() {
        return neLogFiles;
    }

    public void setNeLogFiles(List<NeLogFile> neLogFiles) {
        this.neLogFiles = neLogFiles;
    }
}
