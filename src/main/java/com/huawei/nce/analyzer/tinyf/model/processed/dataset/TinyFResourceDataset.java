/*
 * Holds, for one solution and one resource type, the datasets a TinyF pipeline works with: the
 * inventory and metric inputs, threshold datasets keyed by name, two temporary datasets, and the
 * inventory and per-period outputs. Fields are filled through setters after construction. The two
 * schema-name methods read the inventory or metric dataset's schema, so the matching setter must
 * have run first. The maps and the name set start empty and are handed out by reference, so
 * callers either fill them in place or replace them whole.
 */
package com.huawei.nce.analyzer.tinyf.model.processed.dataset;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.pipeline.model.common.CommonDataset;
import com.huawei.nce.analyzer.pipeline.model.common.CommonDatasetSchema;
import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TinyFResourceDataset extends TinyFContext {

    /**
     * TinyFSolutionDataset.add files this object under this value. Changing it after add leaves
     * the old key in that map.
     */
    private String resourceType;

    // main datasets: resource inventory, resource metrics, metric threshold
    private CommonDataset inventoryDataset;
    private CommonDataset metricDataset;
    /**
     * Starts as an empty HashMap, so a lookup before any put returns null rather than failing.
     */
    private Map<String, CommonDataset> metricThresholdDatasets = new HashMap<>();
    /**
     * Held apart from the key set of metricThresholdDatasets, and nothing here keeps the two in
     * step.
     */
    private Set<String> thresholdDatasetNames = new HashSet<>();

    // temporary datasets
    private CommonDataset tmpStreamDataset;
    private CommonDataset tmpFileDataset;

    // output datasets: inventory output and per-period outputs
    private CommonDataset outputInventoryDataset;
    /**
     * One output per period; a period with no entry gives null from get.
     */
    private Map<EnumPeriod, CommonDataset> outputDatasets = new HashMap<>();

    public TinyFResourceDataset(String solution, String resourceType) {
        super(solution);

        this.resourceType = resourceType;
        // Each dataset stays null until its setter runs. The collection fields keep the empty
        // instances made at their declarations.
        this.inventoryDataset = null;
        this.metricDataset = null;
        this.tmpStreamDataset = null;
        this.tmpFileDataset = null;
        this.outputInventoryDataset = null;
    }

    /**
     * Returns the column names in the order getSchema iterates them; a schema of id then name
     * gives [id, name]. Throws NullPointerException if no non-null inventory dataset was set.
     */
    public List<String> getInventorySchemaNames() {
        List<String> names = new ArrayList<>();
        for (CommonDatasetSchema schema: this.inventoryDataset.getSchema()) {
            names.add(schema.getName());
        }
        return names;
    }

    /**
     * Works like getInventorySchemaNames but over metricDataset, which must likewise be set first.
     */
    public List<String> getMetricSchemaNames() {
        List<String> names = new ArrayList<>();
        for (CommonDatasetSchema schema: this.metricDataset.getSchema()) {
            names.add(schema.getName());
        }
        return names;
    }

    public String getResourceType() {
        return resourceType;
    }

    public CommonDataset getInventoryDataset() {
        return inventoryDataset;
    }

    public CommonDataset getMetricDataset() {
        return metricDataset;
    }

    public Map<String, CommonDataset> getMetricThresholdDatasets() {
        return metricThresholdDatasets;
    }

    public Set<String> getThresholdDatasetNames() {
        return thresholdDatasetNames;
    }

    public CommonDataset getTmpStreamDataset() {
        return tmpStreamDataset;
    }

    public CommonDataset getTmpFileDataset() {
        return tmpFileDataset;
    }

    public CommonDataset getOutputInventoryDataset() {
        return outputInventoryDataset;
    }

    public Map<EnumPeriod, CommonDataset> getOutputDatasets() {
        return outputDatasets;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setInventoryDataset(CommonDataset inventoryDataset) {
        this.inventoryDataset = inventoryDataset;
    }

    public void setMetricDataset(CommonDataset metricDataset) {
        this.metricDataset = metricDataset;
    }

    public void setMetricThresholdDatasets(Map<String, CommonDataset> metricThresholdDatasets) {
        this.metricThresholdDatasets = metricThresholdDatasets;
    }

    public void setThresholdDatasetNames(Set<String> thresholdDatasetNames) {
        this.thresholdDatasetNames = thresholdDatasetNames;
    }

    public void setTmpStreamDataset(CommonDataset tmpStreamDataset) {
        this.tmpStreamDataset = tmpStreamDataset;
    }

    public void setTmpFileDataset(CommonDataset tmpFileDataset) {
        this.tmpFileDataset = tmpFileDataset;
    }

    public void setOutputInventoryDataset(CommonDataset outputInventoryDataset) {
        this.outputInventoryDataset = outputInventoryDataset;
    }

    public void setOutputDatasets(Map<EnumPeriod, CommonDataset> outputDatasets) {
        this.outputDatasets = outputDatasets;
    }

}
