/*
 * Keeps a process-wide registry of FormulaThreshold objects in a three-level map keyed by
 * solution, then resource type, then metric id. Lookups walk the levels and return null as soon as
 * any level is missing. Both add methods create missing levels on the way down. One add stores a
 * whole threshold object, replacing any at the same keys; the other merges a single named value
 * into the existing object or a newly created one.
 */
package com.huawei.nce.analyzer.common.model.threshold.formula;

import java.util.HashMap;
import java.util.Map;

public class FormulaThresholdSetting
{
    private Map<String, Map<String, Map<String, FormulaThreshold>>> thresholds = new HashMap<>();

    /**
     * Holder class: the shared instance is built when instance() first loads this class, and JVM
     * class initialisation makes that happen once.
     */
    private static class Inner
    {
        private static FormulaThresholdSetting instance = new FormulaThresholdSetting();
    }

    public static FormulaThresholdSetting instance()
    {
        return Inner.instance;
    }

    public FormulaThreshold getThreshold(String solution, String resourceType, String metricId)
    {
        Map<String, Map<String, FormulaThreshold>> resourceTypes = thresholds.get(solution);
        if (null == resourceTypes)
        {
            return null;
        }

        Map<String, FormulaThreshold> metric2Thresholds = resourceTypes.get(resourceType);
        if (null == metric2Thresholds)
        {
            return null;
        }

        return metric2Thresholds.get(metricId);
    }

    /**
     * Same walk as getThreshold plus a final name lookup, so a null result cannot tell a missing
     * threshold from a missing or null-valued name.
     */
    public String getThresholdValue(String solution, String resourceType, String metricId, String name)
    {
        Map<String, Map<String, FormulaThreshold>> resourceTypes = thresholds.get(solution);
        if (null == resourceTypes)
        {
            return null;
        }

        Map<String, FormulaThreshold> metric2Thresholds = resourceTypes.get(resourceType);
        if (null == metric2Thresholds)
        {
            return null;
        }

        FormulaThreshold threshold = metric2Thresholds.get(metricId);
        if (null == threshold)
        {
            return null;
        }

        return threshold.getValue(name);
    }

    /**
     * Files the object under the keys it carries at call time; an earlier object with the same
     * three keys is replaced, items included.
     */
    public void addThreshold(FormulaThreshold threshold)
    {
        String solution = threshold.getSolution();
        String resourceType = threshold.getResourceType();
        String metricId = threshold.getMetricId();

        thresholds.computeIfAbsent(solution, resourceTypes -> new HashMap<>())
                .computeIfAbsent(resourceType, metric2Thresholds -> new HashMap<>()).put(metricId, threshold);
    }

    /**
     * Unlike the other overload, this keeps existing items: it reuses the object at these keys or
     * creates one, then adds or overwrites just thresholdName. Example: two calls with names lower
     * and upper for the same keys leave one threshold holding both.
     */
    public void addThreshold(String solution, String resourceType, String metricId, String thresholdName,
            String thresholdValue)
    {
        thresholds.computeIfAbsent(solution, resourceTypes -> new HashMap<>())
                .computeIfAbsent(resourceType, metric2Thresholds -> new HashMap<>())
                .computeIfAbsent(metricId, threshold -> new FormulaThreshold(solution, resourceType, metricId))
                .addItem(thresholdName, thresholdValue);
    }

    /**
     * Returns the live nested map, not a copy, so callers' changes affect every later lookup.
     */
    public Map<String, Map<String, Map<String, FormulaThreshold>>> getThresholds()
    {
        return thresholds;
    }
}
