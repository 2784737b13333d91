/*
 * Holds one page of network-element query output: the records, a truncation flag and a marker. The
 * marker shares its name and type with the marker field of QueryCondition.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.nedata;

import java.util.List;

/**
 * NetworkNeQueryResult
 *
 */
public class NetworkNeQueryResult {
    /**
     * A boxed Boolean, so an absent value stays null rather than false. Its accessors
     * getIsTruncated and setIsTruncated give bean tools the property name isTruncated.
     */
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
