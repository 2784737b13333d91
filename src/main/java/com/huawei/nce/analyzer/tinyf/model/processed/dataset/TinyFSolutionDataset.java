/*
 * Groups one solution's per-resource-type datasets in a map keyed by each dataset's resource type,
 * and forwards schema-name requests to the matching entry.
 */
package com.huawei.nce.analyzer.tinyf.model.processed.dataset;

import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TinyFSolutionDataset extends TinyFContext {

    private Map<String, TinyFResourceDataset> datasets;

    public TinyFSolutionDataset(String solution) {
        super(solution);
        this.datasets = new HashMap<>();
    }

    /**
     * Adding a second dataset with the same resource type replaces the first.
     */
    public void add(TinyFResourceDataset dataset) {
        this.datasets.put(dataset.getResourceType(), dataset);
    }

    public TinyFResourceDataset getResourceDataset(String resourceType) {
        return this.datasets.get(resourceType);
    }

    /**
     * Throws NullPointerException when no dataset was added for resourceType, unlike
     * getResourceDataset, which returns null.
     */
    public List<String> getInventorySchemaNames(String resourceType) {
        return datasets.get(resourceType).getInventorySchemaNames();
    }

    public List<String> getMetricSchemaNames(String resourceType) {
        return datasets.get(resourceType).getMetricSchemaNames();
    }

    public Map<String, TinyFResourceDataset> getDatasets() {
        return datasets;
    }

    public void setDatasets(Map<String, TinyFResourceDataset> datasets) {
        this.datasets = datasets;
    }

}
