/*
 * Collects, per object key, the metric names and property names a statement refers to, and turns
 * them into dataset names and a nested TQL subquery. Callers fill the two maps with addObjMetric
 * and addObjProp, or fold in another block with mergeFrom. The dataset getters split the keys by
 * which map holds them. generateResource and generateNestedTQL then qualify each name with a
 * dataset name built from the fixed solution code and the key.
 */
package com.huawei.nce.analyzer.tinyf.evaluator.designtime.tql.model;

import com.huawei.nce.analyzer.tinyf.util.TinyFPipelineUtils;
import com.huawei.nce.analyzer.tinyf.util.TinyFTQLUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class TinyFStmtBlock {
    
    /**
     * Passed to both dataset-name helpers; nothing here reassigns it, so every generated name uses
     * this value.
     */
    private String solution = "FAN";
    
    public Map<String, Set<String>> objMetrics = new HashMap<String, Set<String>>();
    
    public Map<String, Set<String>> objProps = new HashMap<String, Set<String>>();
    
    /**
     * Unions other into this block key by key; a null argument does nothing, and since each
     * element goes through addObjMetric or addObjProp, this block builds its own sets rather than
     * sharing other's.
     */
    public void mergeFrom(TinyFStmtBlock other) {
        if (other == null) {
            return;
        }

        for (Entry<String, Set<String>> entry : other.objMetrics.entrySet()) {
            for (String ss : entry.getValue()) {
                this.addObjMetric(entry.getKey(), ss);
            }
        }

        for (Entry<String, Set<String>> entry : other.objProps.entrySet()) {
            for (String ss : entry.getValue()) {
                this.addObjProp(entry.getKey(), ss);
            }
        }
    }
    
    /**
     * Get-or-create: the first prop for a key allocates its set, and re-adding an existing prop
     * changes nothing.
     */
    public void addObjProp(String obj, String prop) {
        if (objProps.containsKey(obj)) {
            objProps.get(obj).add(prop);
        } 
        else {
            objProps.put(obj, new HashSet<String>());
            objProps.get(obj).add(prop);
        }
    }
    
    public void addObjMetric(String obj, String metic) {
        if (objMetrics.containsKey(obj)) {
            objMetrics.get(obj).add(metic);
        } 
        else {
            objMetrics.put(obj, new HashSet<String>());
            objMetrics.get(obj).add(metic);
        }
    }
    
    public Set<String> getMetricDatasets() {
        Set<String> datasets = new HashSet<String>();
        for (Entry<String, Set<String>> entry : objMetrics.entrySet()) {
            datasets.add(entry.getKey());
        }
        
        return datasets;
    }
    
    public Set<String> getInventoryDatasets() {
        Set<String> datasets = new HashSet<String>();
        for (Entry<String, Set<String>> entry : objProps.entrySet()) {
            datasets.add(entry.getKey());
        }
        
        return datasets;
    }
    
    /**
     * Example: metric keys {a, b} and property keys {b, c} give {a} here, {c} from
     * getInventoryOnlyDatasets, {b} from getBothDatasets and {a, b, c} from generateDataSets.
     */
    public Set<String> getMetricOnlyDatasets() {
        Set<String> datasets = new HashSet<String>();
        for (Entry<String, Set<String>> entry : objMetrics.entrySet()) {
            if (!objProps.containsKey(entry.getKey())) {
                datasets.add(entry.getKey());
            }
        }
        
        return datasets;
    }
    
    public Set<String> getInventoryOnlyDatasets() {
        Set<String> datasets = new HashSet<String>();
        for (Entry<String, Set<String>> entry : objProps.entrySet()) {
            if (!objMetrics.containsKey(entry.getKey())) {
                datasets.add(entry.getKey());
            }
        }
        
        return datasets;
    }

    public Set<String> getBothDatasets() {
        Set<String> datasets = new HashSet<String>();
        for (Entry<String, Set<String>> entry : objProps.entrySet()) {
            if (objMetrics.containsKey(entry.getKey())) {
                datasets.add(entry.getKey());
            }
        }
        
        return datasets;
    }
    
    public Set<String> generateDataSets() {
        Set<String> datasets = new HashSet<String>();
        
        for (Entry<String, Set<String>> entry : objMetrics.entrySet()) {
            datasets.add(entry.getKey());
        }
        
        for (Entry<String, Set<String>> entry : objProps.entrySet()) {
            datasets.add(entry.getKey());
        }
        
        return datasets;
    }
    
    /**
     * Metrics are prefixed with the input-metric dataset name and properties with the inventory
     * dataset name; a key absent from both maps yields an empty set.
     */
    public Set<String> generateResource(String dataset) {
        Set<String> resources = new HashSet<String>();
        
        Set<String> metrics = objMetrics.get(dataset);
        if (metrics != null) {
            String metricDatasetName = TinyFPipelineUtils.createInputMetricDatasetName(solution,dataset);
            for (String metric : metrics) {
                resources.add(metricDatasetName + "." + metric);
            }
        }
        
        Set<String> props = objProps.get(dataset);
        if (props != null) {
            String invDatasetName = TinyFPipelineUtils.createInventoryDatasetName(solution,dataset);
            for (String prop : props) {
                resources.add(invDatasetName + "." + prop);
            }
        }
        
        return resources;
    }
    
    /**
     * Builds a subquery selecting the qualified columns plus the inventory relation property from
     * both datasets, joined on equal relation properties and aliased as the key.
     */
    public String generateNestedTQL(String dataset) {
        StringBuffer sb = new StringBuffer();
        String inventoryDataSet = TinyFPipelineUtils.createInventoryDatasetName(solution,dataset);
        String metricDataSet = TinyFPipelineUtils.createInputMetricDatasetName(solution,dataset);
        Set<String> resources = generateResource(dataset);
        sb.append("(SELECT ");
        // Each column takes a trailing comma, which the relation property appended next closes;
        // HashSet order is unspecified, so column order may vary.
        for (String resource : resources) {
            sb.append(resource);
            sb.append(",");
        }
        sb.append(TinyFTQLUtils.createRelationProperty(inventoryDataSet));
        sb.append(" FROM ");
        sb.append(inventoryDataSet);
        sb.append(", ");
        sb.append(metricDataSet);
        
        //the join properties
        sb.append(" WHERE ");
        sb.append(TinyFTQLUtils.createRelationProperty(inventoryDataSet));
        sb.append("=");
        sb.append(TinyFTQLUtils.createRelationProperty(metricDataSet));
        sb.append(")");
        sb.append(" AS ");
        sb.append(dataset);
        return sb.toString();
    }
    
}
