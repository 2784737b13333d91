/*
 * Describes one query that produces a metric for a target resource type: the query text, the
 * resource types it reads inventory and metrics from, the threshold metric names it needs per
 * resource type, and a set of udfs. The constructor creates only the threshold map; the other
 * collections stay null until their setters run. addThresholds merges names into that map rather
 * than replacing it, so repeated calls accumulate.
 */
package com.huawei.nce.analyzer.tinyf.model.processed.tql;

import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TinyFTQL extends TinyFContext {

    private String resourceType;    // target resource type
    private String analyzerMetricID;    // target metric

    private String tqlQuery;

    private Set<String> srcPropResourceTypes; // inventory source resource types
    private Set<String> srcMetricResourceTypes; // metric source resource types
    private Map<String, Set<String>> srcResourceTypeThresholdMetricNames; // threshold source resource types and thresholds metric names
    private Set<String> udfs;

    public TinyFTQL(String solution) {
        super(solution);
        this.srcResourceTypeThresholdMetricNames = new HashMap<>();
    }

    /**
     * Only the keys of each inner map are kept and its values are ignored. Adding {R: {t1: ...}}
     * and then {R: {t2: ...}, S: {t3: ...}} yields R -> {t1, t2} and S -> {t3}.
     */
    public void addThresholds(Map<String, Map<String, Set<String>>> thresholdNames) {
        for (Map.Entry<String, Map<String, Set<String>>> entry: thresholdNames.entrySet()) {
            String k = entry.getKey();
            // Reuses the existing set for the key so earlier names survive, and the HashSet
            // absorbs duplicate names.
            Set<String> metricNames = this.srcResourceTypeThresholdMetricNames.get(k);
            if (metricNames == null) {
                metricNames = new HashSet<>();
                this.srcResourceTypeThresholdMetricNames.put(k, metricNames);
            }
            metricNames.addAll(entry.getValue().keySet());
        }
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getAnalyzerMetricID() {
        return analyzerMetricID;
    }

    public String getTqlQuery() {
        return tqlQuery;
    }

    public Set<String> getSrcPropResourceTypes() {
        return srcPropResourceTypes;
    }

    public Set<String> getSrcMetricResourceTypes() {
        return srcMetricResourceTypes;
    }

    public Map<String, Set<String>> getSrcResourceTypeThresholdMetricNames() { return srcResourceTypeThresholdMetricNames; }

    public Set<String> getUdfs() {
        return udfs;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setAnalyzerMetricID(String analyzerMetricID) {
        this.analyzerMetricID = analyzerMetricID;
    }

    public void setTqlQuery(String tqlQuery) {
        this.tqlQuery = tqlQuery;
    }

    public void setSrcPropResourceTypes(Set<String> srcPropResourceTypes) {
        this.srcPropResourceTypes = srcPropResourceTypes;
    }

    public void setSrcMetricResourceTypes(Set<String> srcMetricResourceTypes) {
        this.srcMetricResourceTypes = srcMetricResourceTypes;
    }

    public void setSrcResourceTypeThresholdMetricNames(Map<String, Set<String>> srcResourceTypeThresholdMetricNames) {
        // Replacing the map with null makes the next addThresholds call throw
        // NullPointerException.
        this.srcResourceTypeThresholdMetricNames = srcResourceTypeThresholdMetricNames;
    }

    public void setUdfs(Set<String> udfs) {
        this.udfs = udfs;
    }

}
