/*
 * Holds one threshold entry, identified by a solution, resource type and metric id, plus a map of
 * named string values. FormulaThresholdSetting files these objects under those three keys, so
 * changing a key through a setter after filing leaves the object stored at its old position.
 */
package com.huawei.nce.analyzer.common.model.threshold.formula;

import java.util.HashMap;
import java.util.Map;

public class FormulaThreshold
{
    private String solution;

    private String resourceType;

    private String metricId;

    /**
     * Named values. addItem with an existing name replaces the old value, and getValue returns
     * null for a name never added. getItems hands out this same map, so edits made through it show
     * up here.
     */
    private Map<String, String> items = new HashMap<>();

    public FormulaThreshold(String solution, String resourceType, String metricId)
    {
        this.solution = solution;
        this.resourceType = resourceType;
        this.metricId = metricId;
    }

    public void addItem(String name, String value)
    {
        items.put(name, value);
    }

    public String getValue(String name)
    {
        return items.get(name);
    }

    public String getSolution()
    {
        return solution;
    }

    public String getResourceType()
    {
        return resourceType;
    }

    public String getMetricId()
    {
        return metricId;
    }

    public Map<String, String> getItems()
    {
        return items;
    }

    public void setSolution(String solution)
    {
        this.solution = solution;
    }

    public void setResourceType(String resourceType)
    {
        this.resourceType = resourceType;
    }

    public void setMetricId(String metricId)
    {
        this.metricId = metricId;
    }
}
