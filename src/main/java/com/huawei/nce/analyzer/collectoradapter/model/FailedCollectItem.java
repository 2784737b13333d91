/*
 * Records one failed collection as a model, a resource, the raw metrics involved and a reason
 * text. Model, resource and reason start null, while the metric list starts empty and is returned
 * live, so callers can append to it without a setter. setCollectItems replaces that list by
 * reference.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import java.util.ArrayList;
import java.util.List;

public class FailedCollectItem {

    private NeModel neModel = null;

    private NeResource neResource = null;

    private List<CollectRawMetric> collectItems = new ArrayList<>();

    private String failedReason = null;

    @Override
    public String toString() {
        // Each part is rendered by its own toString, and a part that is null prints as "null".
        return "FailedCollectItem(neModel=" + this.getNeModel() + ", neResource=" + this.getNeResource() + ", collectItems=" + this.getCollectItems() + ", failedReason=" + this.getFailedReason() + ")";
    }

    public NeModel getNeModel() {
        return this.neModel;
    }

    public NeResource getNeResource() {
        return this.neResource;
    }

    public List<CollectRawMetric> getCollectItems() {
        return this.collectItems;
    }

    public String getFailedReason() {
        return this.failedReason;
    }

    public void setNeModel(NeModel neModel) {
        this.neModel = neModel;
    }

    public void setNeResource(NeResource neResource) {
        this.neResource = neResource;
    }

    public void setCollectItems(List<CollectRawMetric> collectItems) {
        this.collectItems = collectItems;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

}
