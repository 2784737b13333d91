/*
 * Collects every raw metric, atomic metric ID and property of one solution. Each is grouped first
 * by resource type and then by metric ID or property name, and case is ignored at every level
 * except the atomic IDs inside a type. The add methods create a group on first use. combine splits
 * the collection into one TinyFResourceRawContext per resource type, and the is-methods answer
 * lookups by type and name. clear empties metrics and properties but leaves atomicMetrics.
 */
package com.huawei.nce.analyzer.tinyf.model.raw;

import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

/**
 * 记录同一方案下的所有通用指标和属性
 *
 */
public class TinyFSolutionRawContext extends TinyFContext {
    //解决该方案下的所有指标，按照资源类型分类，忽略大小写，同一资源类型下指标按照指标id忽略大小写存储
    private Map<String, CaseInsensitiveMap<String, TinyFRawMetric>> metrics = new CaseInsensitiveMap<>();

    //解决该方案下的所有原子指标ID，按照资源类型分类，忽略大小写
    private Map<String, Set<String>> atomicMetrics = new CaseInsensitiveMap<>();

    //解决该方案下的所有属性，按照资源类型分类，忽略大小写
    private Map<String, Map<String, TinyFRawProperty>> properties = new CaseInsensitiveMap<>();

    public TinyFSolutionRawContext(final String solution) {
        super(solution);
    }

    /**
     * Files the metric under its resource type and creates the inner map on first use. An ID that
     * matches an earlier one in any letter case replaces it: adding IfIndex and then ifindex under
     * Port leaves one entry, holding the later object.
     */
    public void addMetric(final TinyFRawMetric rawMetric) {
        final String resType = rawMetric.getResourceType();
        final String metric = rawMetric.getAnalyzerMetricID();
        CaseInsensitiveMap<String, TinyFRawMetric> rawContexts = metrics.get(
            resType);
        if (rawContexts == null) {
            rawContexts = new CaseInsensitiveMap<>();
            metrics.put(resType, rawContexts);
        }
        rawContexts.put(metric, rawMetric);
    }

    /**
     * Records only the ID, in a case-sensitive HashSet, while the type lookup ignores case. After
     * adding type Port with ID A, isAtomicMetric("port", "A") is true but isAtomicMetric("port",
     * "a") is false. The metrics map is not touched.
     */
    public void addAtomicMetric(final TinyFRawMetric rawMetric) {
        final String resType = rawMetric.getResourceType();
        Set<String> ams = atomicMetrics.get(resType);
        if (ams == null) {
            ams = new HashSet<>();
            atomicMetrics.put(resType, ams);
        }
        ams.add(rawMetric.getAnalyzerMetricID());
    }

    /**
     * Groups properties the same way addMetric groups metrics, keyed by the group ID read from
     * ResourceType and by the property name, ignoring case at both levels.
     */
    public void addProeprty(final TinyFRawProperty rawProperty) {
        final String resType = rawProperty.getPropertyGroupID();
        final String propName = rawProperty.getPropertyName();
        Map<String, TinyFRawProperty> rawContexts = properties.get(resType);
        if (rawContexts == null) {
            rawContexts = new CaseInsensitiveMap<>();
            properties.put(resType, rawContexts);
        }
        rawContexts.put(propName, rawProperty);
    }

    //遍历该方案背后的所有的指标和属性，按照资源类型进行对应
    public List<TinyFResourceRawContext> combine() {
        // The result order follows HashSet iteration, so it is not predictable.
        final List<TinyFResourceRawContext> results = new ArrayList<>();
        final Set<String> allResourceTypes = new HashSet<>();
        // The keys come from the case-insensitive outer maps, which store them lowercased, so Port
        // in metrics and PORT in properties merge into one type here.
        allResourceTypes.addAll(metrics.keySet());
        allResourceTypes.addAll(properties.keySet());
        for (final String resourceType : allResourceTypes) {
            final TinyFResourceRawContext resourceRawContext =
                new TinyFResourceRawContext(getSolution(), resourceType);
            final Map<String, TinyFRawMetric> resourceMetrics = metrics.get(
                resourceType);
            final Map<String, TinyFRawProperty> resourceProperties =
                properties.get(resourceType);
            // A type that has only properties keeps the empty HashMap for metrics, and the
            // reverse. The maps set here are the live inner maps, so a later addMetric on the same
            // type shows up in the returned context.
            if (resourceMetrics != null && !resourceMetrics.isEmpty()) {
                resourceRawContext.setMetrics(resourceMetrics);
            }
            if (resourceProperties != null && !resourceProperties.isEmpty()) {
                resourceRawContext.setProperties(resourceProperties);
            }
            results.add(resourceRawContext);
        }
        return results;
    }

    /**
     * Both type and name match ignoring case when the inner map was built by addMetric.
     */
    public boolean isMetric(final String resourceType, final String name) {
        final Map<String, TinyFRawMetric> ms = metrics.get(resourceType);
        if (ms != null) {
            return ms.containsKey(name);
        }
        return false;
    }

    /**
     * Only the type ignores case; the name must match exactly.
     */
    public boolean isAtomicMetric(final String resourceType,
        final String name) {
        final Set<String> metrics = atomicMetrics.get(resourceType);
        if (metrics != null) {
            return metrics.contains(name);
        }
        return false;
    }

    public boolean isProperty(final String resourceType, final String name) {
        final Map<String, TinyFRawProperty> ps = properties.get(resourceType);
        if (ps != null) {
            return ps.containsKey(name);
        }
        return false;
    }

    /**
     * True when name is a resource type that has had a metric or property added, compared ignoring
     * case; metric and property names are not checked.
     */
    public boolean isObject(final String name) {
        return metrics.containsKey(name) || properties.containsKey(name);
    }

    /**
     * atomicMetrics is left as it is, so isAtomicMetric still answers from earlier data after
     * clear.
     */
    public void clear() {
        metrics.clear();
        properties.clear();
    }

    /**
     * Returns the live map; changes made through it skip the add methods.
     */
    public Map<String, CaseInsensitiveMap<String, TinyFRawMetric>> getMetrics() {
        return metrics;
    }

    public Map<String, Set<String>> getAtomicMetrics() {
        return atomicMetrics;
    }

    public Map<String, Map<String, TinyFRawProperty>> getProperties() {
        return properties;
    }

    public void setMetrics(
        Map<String, CaseInsensitiveMap<String, TinyFRawMetric>> metrics) {
        this.metrics = metrics;
    }

    public void setAtomicMetrics(Map<String, Set<String>> atomicMetrics) {
        this.atomicMetrics = atomicMetrics;
    }

    public void setProperties(
        Map<String, Map<String, TinyFRawProperty>> properties) {
        this.properties = properties;
    }
}
