/*
 * Stores one solution's statements by resource type and then by metric, and answers whether a
 * resource-type/metric pair has a statement. add creates the inner map on first use. getStatement
 * returns null when either level is missing.
 */
package com.huawei.nce.analyzer.tinyf.model.processing;

import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

import java.util.HashMap;
import java.util.Map;

public class TinyFSolutionStatement extends TinyFContext {

    private Map<String, Map<String, TinyFStatement>> statements; // resource_type -> {metric_name -> TinyFStatement}

    public TinyFSolutionStatement(String solution) {
        super(solution);
        this.statements = new HashMap<>();
    }

    public void add(TinyFStatement statement) {
        Map<String, TinyFStatement> resourceStatements = this.statements.get(statement.getResourceType());
        if (resourceStatements == null) {
            resourceStatements = new HashMap<>();
            this.statements.put(statement.getResourceType(), resourceStatements);
        }
        resourceStatements.put(statement.getMetric(), statement);
    }

    /**
     * A metric counts as atomic when no statement defines it, including when the resource type has
     * no statements at all. With only (router, cpu) added, (router, mem) and (switch, cpu) are
     * atomic and (router, cpu) is not.
     */
    public boolean isAtomicMetric(String resourceType, String metric) {
        Map<String, TinyFStatement> statementMap = this.statements.get(resourceType);
        if (statementMap != null) {
            return !statementMap.containsKey(metric);
        }
        return true;
    }

    public TinyFStatement getStatement(String resourceType, String metric) {
        Map<String, TinyFStatement> resourceStatements = this.statements.get(resourceType);
        if (resourceStatements != null) {
            return resourceStatements.get(metric);
        }
        return null;
    }

    public Map<String, Map<String, TinyFStatement>> getStatements() {
        return statements;
    }

    public void setStatements(Map<String, Map<String, TinyFStatement>> statements) {
        this.statements = statements;
    }

}
