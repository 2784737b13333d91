/*
 * Wraps a list of collection request items; the list is null until set, and the getter returns the
 * same reference it was given, so changes to it show here.
 */
package com.huawei.nce.collector.common.model.request;

import java.util.List;

public class CollectRequestSet {
    private List<CollectRequestItem> collectRequestItemList;

    public List<CollectRequestItem> getCollectRequestItemList() {
        return collectRequestItemList;
    }

    public void setCollectRequestItemList(
            List<CollectRequestItem> collectRequestItemList) {
        this.collectRequestItemList = collectRequestItemList;
    }
}
