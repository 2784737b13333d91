/*
 * Log resource entry: a board id and the list of file paths to collect. Use the no-arg constructor
 * or the two-argument one.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

import java.util.List;

/**
 * 广播网元日志资源对象
 *
 */
public class NeLogFileInfo extends ResourceEntity {
    private String bid;
    private List<String> filePaths;

    public String getBid() {
        return this.bid;
    }

    public List<String> getFilePaths() {
        return this.filePaths;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public NeLogFileInfo(String bid, List<String> filePaths) {
        this.bid = bid;
        this.filePaths = filePaths;
    }

    /**
     * Leaves the id and the list null.
     */
    public NeLogFileInfo() {
    }
}
