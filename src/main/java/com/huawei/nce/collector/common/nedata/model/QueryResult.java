/*
 * Holds a generic page of query results: untyped records in objList, a count in totalNum, and
 * isTruncated with marker for paging. Unlike NetworkNeQueryResult, objList starts as an empty
 * list, so getObjList is non-null unless set to null, while the other three fields start null.
 */
package com.huawei.nce.collector.common.nedata.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询响应。
 */
public class QueryResult {

    private Boolean isTruncated;
    private String marker;
    private Integer totalNum;
    private List<Object> objList = new ArrayList<>();

    public Boolean getIsTruncated() {
        return isTruncated;
    }

    public String getMarker() {
        return marker;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public List<Object> getObjList() {
        return objList;
    }

    public void setIsTruncated(Boolean isTruncated) {
        this.isTruncated = isTruncated;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public void setObjList(List<Object> objList) {
        this.objList = objList;
    }
}
