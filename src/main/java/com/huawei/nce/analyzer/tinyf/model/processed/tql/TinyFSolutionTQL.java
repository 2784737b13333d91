/*
 * Indexes one solution's TQL objects first by resource type and then by analyzer metric ID. The
 * inner map is created on the first add for each resource type.
 */
package com.huawei.nce.analyzer.tinyf.model.processed.tql;

import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

import java.util.HashMap;
import java.util.Map;

public class TinyFSolutionTQL extends TinyFContext {

    private Map<String, Map<String, TinyFTQL>> tqls;

    public TinyFSolutionTQL(String solution) {
        super(solution);
        this.tqls = new HashMap<>();
    }

    public void add(TinyFTQL tql) {
        String resourceType = tql.getResourceType();
        Map<String, TinyFTQL> tqlsByMetricId = this.tqls.get(resourceType);
        if (tqlsByMetricId == null) {
            tqlsByMetricId = new HashMap<>();
            this.tqls.put(resourceType, tqlsByMetricId);
        }
        // A second TQL with the same resource type and metric ID replaces the earlier one.
        tqlsByMetricId.put(tql.getAnalyzerMetricID(), tql);
    }

    public Map<String, Map<String, TinyFTQL>> getTqls() {
        return tqls;
    }

    public void setTqls(Map<String, Map<String, TinyFTQL>> tqls) {
        this.tqls = tqls;
    }

}
