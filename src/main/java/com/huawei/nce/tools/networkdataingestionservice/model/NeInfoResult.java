/*
 * Returns a list of NeResourceSimpleInfo entries together with a total; both are mapped by field
 * name.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 网元资源列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeInfoResult {
    /**
     * Empty by default, so an absent key gives an empty list rather than null.
     */
    private List<NeResourceSimpleInfo> neList = new ArrayList<NeResourceSimpleInfo>();
    /**
     * Nothing here ties total to neList.size(), so the two values may differ.
     */
    private Integer total = null;

    public List<NeResourceSimpleInfo> getNeList() {
        return neList;
    }

    public void setNeList(List<NeResourceSimpleInfo> neList) {
        this.neList = neList;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
