/*
 * Holds one page of network element query results: objList carries the records, while isTruncated
 * and marker describe paging and pair with the marker field of QueryCondition. No field has a
 * default, so callers must check isTruncated and objList for null.
 */
package com.huawei.nce.collector.common.nedata.model;

import java.util.List;

/**
 * 网络资源查询响应。
 */
public class NetworkNeQueryResult {

    private Boolean isTruncated;
    private List<NetworkNeInfo> objList;
    private String marker;

    public Boolean getIsTruncated() {
        return isTruncated;
    }

    public List<NetworkNeInfo> getObjList() {
        return objList;
    }

    public String getMarker() {
        return marker;
    }

    public void setIsTruncated(Boolean isTruncated) {
        this.isTruncated = isTruncated;
    }

    public void setObjList(List<NetworkNeInfo> objList) {
        this.objList = objList;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }
}
