/*
 * Holds one black-list entry: the device types it covers, a board name filter, board id filters,
 * and log directory/file-name relations. It is a plain bean with no defaults, so every field is
 * null until set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

import java.util.List;

public class BlackBoxBlackListItem {
    /**
     * Setters store the caller's list and getters return that same list, so both sides share it.
     */
    private List<String> deviceTypeList;

    private String boardNameFilter;

    private List<String> boardIdFilter;

    private List<LogDirFileNameRelation> logFileFilterList;

    public List<String> getDeviceTypeList() {
        return deviceTypeList;
    }

    public String getBoardNameFilter() {
        return boardNameFilter;
    }

    public List<String> getBoardIdFilter() {
        return boardIdFilter;
    }

    public List<LogDirFileNameRelation> getLogFileFilterList() {
        return logFileFilterList;
    }

    public void setDeviceTypeList(List<String> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

    public void setBoardNameFilter(String boardNameFilter) {
        this.boardNameFilter = boardNameFilter;
    }

    public void setBoardIdFilter(List<String> boardIdFilter) {
        this.boardIdFilter = boardIdFilter;
    }

    public void setLogFileFilterList(List<LogDirFileNameRelation> logFileFilterList) {
        this.logFileFilterList = logFileFilterList;
    }
}
