/*
 * Holds a page of generic query output: a truncation flag, a marker, a total count and untyped
 * records. objList starts as an empty list, unlike the list in NetworkNeQueryResult. getObjList is
 * therefore non-null until setObjList(null) is called.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.nedata;

import java.util.ArrayList;
import java.util.List;

/**
 * QueryResult
 *
 */
public class QueryResult {
    private Boolean isTruncated;
    private String marker;
    /**
     * A boxed Integer, so a total that was never set stays null rather than 0.
     */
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
