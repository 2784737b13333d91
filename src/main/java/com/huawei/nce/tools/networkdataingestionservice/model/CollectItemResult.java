/*
 * Result of querying collect item states on network elements. It extends OperResult with one entry
 * per item status. Jackson maps the fields directly and ignores unknown properties.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 网元采集项状态查询结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectItemResult extends OperResult {
    /**
     * Starts empty, so a result with no matches serializes as an empty array, not null. The getter
     * returns this list itself.
     */
    private List<CollectItemStatus> collectItemStatus = new ArrayList<CollectItemStatus>();

    public List<CollectItemStatus> getCollectItemStatus() {
        return collectItemStatus;
    }

    public void setCollectItemStatus(List<CollectItemStatus> collectItemStatus) {
        this.collectItemStatus = collectItemStatus;
    }
}
