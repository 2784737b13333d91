/*
 * Lists the log file paths that belong to one board of a network element. filePaths starts as an
 * empty list, so it is non-null until a setter passes null.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.resource;

import java.util.ArrayList;
import java.util.List;

/**
 * 网元设备资源日志文件
 **/
public class NeLogFileInfo extends ResourceEntity {
    /**
     * 单板唯一标识
     */
    private String bid;

    /**
     * 日志文件路径
     */
    private List<String> filePaths = new ArrayList<>();

    public String getBid() {
        return bid;
    }

    public List<String> getFilePaths() {
        // Returns the live list rather than a copy, so callers can add paths to it in place.
        return filePaths;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
    }
}
