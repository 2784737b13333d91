/*
 * AbsResourceEntity subtype pairing a board position with its log file paths.
 */
package com.huawei.nce.collector.collectscript.model;

import com.huawei.nce.collector.collectscript.api.AbsResourceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 网元日志信息
 */
public class NeLogFileInfo extends AbsResourceEntity {

    //单板位置
    private String bid;

    //日志文件路径（可能有多个）
    private List<String> filePaths = new ArrayList<>();

    public String getBid() {
        return bid;
    }

    /**
     * Returns the live list rather than a copy, so callers can add paths to it directly.
     */
    public List<String> getFilePaths() {
        return filePaths;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    /**
     * Replaces the list reference, so passing null makes getFilePaths return null despite the
     * empty default.
     */
    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
    }
}
