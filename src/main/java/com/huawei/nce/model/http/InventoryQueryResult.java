/*
 * Bean for one page of inventory results: objects as field-to-string maps, a truncation flag and a
 * marker string. isTruncated is a boxed Boolean, so it can be null as well as true or false, and
 * callers that unbox it must handle null.
 */
package com.huawei.nce.model.http;

import java.util.List;
import java.util.Map;

public class InventoryQueryResult {

    private Boolean isTruncated;

    private List<Map<String, String>> objList;

    private String marker;

    public Boolean getIsTruncated() {
        return isTruncated;
    }

    public List<Map<String, String>> getObjList() {
        return objList;
    }

    public String getMarker() {
        return marker;
    }

    public void setIsTruncated(final Boolean isTruncated) {
        this.isTruncated = isTruncated;
    }

    public void setObjList(final List<Map<String, String>> objList) {
        this.objList = objList;
    }

    public void setMarker(final String marker) {
        this.marker = marker;
    }

}
