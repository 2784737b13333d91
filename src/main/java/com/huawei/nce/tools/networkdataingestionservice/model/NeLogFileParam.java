/*
 * Has the same shape as NeLogFile, but the list key is logFilePaths instead of filePaths, so the
 * two classes do not bind the same JSON.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中选择的单板日志文件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeLogFileParam {
    /**
     * Null when absent.
     */
    private String bid = null;
    /**
     * Empty by default, so a task body without logFilePaths still yields a non-null list.
     */
    private List<String> logFilePaths = new ArrayList<String>();

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public List<String> getLogFilePaths() {
        return logFilePaths;
    }

    public void setLogFilePaths(List<String> logFilePaths) {
        this.logFilePaths = logFilePaths;
    }
}
