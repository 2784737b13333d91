/*
 * Holds the pieces of one statement that defines a metric for a resource type: the parse subtree
 * assigned to the metric, temporary variables mapped to parse subtrees, three maps of ANTLR
 * terminal tokens and query contexts, and a set of decomposed metric names. The constructor
 * creates every collection empty, while metric and metricAssignContext stay null until set.
 * TinyFSolutionStatement.add files a statement under its resource type and metric as they are at
 * that moment, so a null metric becomes a null key there.
 */
package com.huawei.nce.analyzer.tinyf.model.processing;

import com.huawei.nce.analyzer.tinyf.TinyFParser;
import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.antlr.v4.runtime.tree.TerminalNode;

public class TinyFStatement extends TinyFContext {

    private String resourceType;
    /**
     * Left null by the constructor. setMetric must run before the statement is added if
     * getStatement is to find it by metric name.
     */
    private String metric;

    // decomposed metrics
    private Set<String> decomposedMetrics;

    private TinyFParser.TestContext metricAssignContext;
    /**
     * String keys map to TestContext subtrees, which are parse trees rather than evaluated values.
     */
    private Map<String, TinyFParser.TestContext> tmpVarMap;

    /**
     * Holds ANTLR TerminalNode tokens, which stay tied to the parse tree they came from.
     */
    private Map<String, TerminalNode> tmpQueryObjectTypeObjectType;
    private Map<String, TerminalNode> tmpQueryObjectTypeVar;
    private Map<String, TinyFParser.FuncQueryContext> tmpQueryObjectTypeQueryContext;

    public TinyFStatement(String solution, String resourceType) {
        super(solution);
        this.resourceType = resourceType;
        this.decomposedMetrics = new HashSet<>();

        this.tmpVarMap = new HashMap<>();
        this.tmpQueryObjectTypeObjectType = new HashMap<>();
        this.tmpQueryObjectTypeVar = new HashMap<>();
        this.tmpQueryObjectTypeQueryContext = new HashMap<>();
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getMetric() {
        return metric;
    }

    public Set<String> getDecomposedMetrics() {
        return decomposedMetrics;
    }

    public TinyFParser.TestContext getMetricAssignContext() {
        return metricAssignContext;
    }

    public Map<String, TinyFParser.TestContext> getTmpVarMap() {
        return tmpVarMap;
    }

    public Map<String, TerminalNode> getTmpQueryObjectTypeObjectType() {
        return tmpQueryObjectTypeObjectType;
    }

    public Map<String, TerminalNode> getTmpQueryObjectTypeVar() {
        return tmpQueryObjectTypeVar;
    }

    public Map<String, TinyFParser.FuncQueryContext> getTmpQueryObjectTypeQueryContext() {
        return tmpQueryObjectTypeQueryContext;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    /**
     * Replacing the set drops any names collected in the old one.
     */
    public void setDecomposedMetrics(Set<String> decomposedMetrics) {
        this.decomposedMetrics = decomposedMetrics;
    }

    public void setMetricAssignContext(TinyFParser.TestContext metricAssignContext) {
        this.metricAssignContext = metricAssignContext;
    }

    public void setTmpVarMap(Map<String, TinyFParser.TestContext> tmpVarMap) {
        this.tmpVarMap = tmpVarMap;
    }

    public void setTmpQueryObjectTypeObjectType(Map<String, TerminalNode> tmpQueryObjectTypeObjectType) {
        this.tmpQueryObjectTypeObjectType = tmpQueryObjectTypeObjectType;
    }

    public void setTmpQueryObjectTypeVar(Map<String, TerminalNode> tmpQueryObjectTypeVar) {
        this.tmpQueryObjectTypeVar = tmpQueryObjectTypeVar;
    }

    public void setTmpQueryObjectTypeQueryContext(Map<String, TinyFParser.FuncQueryContext> tmpQueryObjectTypeQueryContext) {
        this.tmpQueryObjectTypeQueryContext = tmpQueryObjectTypeQueryContext;
    }

}
