/*
 * Holds one solution's configuration: metric, property and command records grouped by resource
 * type or measurable type, plus type records indexed by id and by resource type. Each add method
 * writes a record into its primary map and, where it applies, also records the record's key in a
 * reverse index, so getters can answer either by record key or by measurable type. Most outer maps
 * are CaseInsensitiveMap, so resource types and measurable types match regardless of letter case,
 * while type ids and metric ids inside plain HashMaps must match exactly. Most lookups return null
 * when the outer key was never added; getCommands instead returns an empty list.
 */
package com.huawei.nce.analyzer.common.cache;

import com.huawei.nce.analyzer.common.cache.record.CommandRecord;
import com.huawei.nce.analyzer.common.cache.record.PropertyRecord;
import com.huawei.nce.analyzer.common.cache.record.SolutionMetricRecord;
import com.huawei.nce.analyzer.common.cache.record.SolutionTypeRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.map.CaseInsensitiveMap;

public class SolutionConfig {
    String solution;
    /**
     * Resource type, then analyzer metric id, to the metric record; the outer key ignores case,
     * the inner one does not.
     */
    Map<String, Map<String, SolutionMetricRecord>> metrics = new CaseInsensitiveMap<>();
    /**
     * Resource type, then property name, to the property record; both levels ignore case, so names
     * differing only in case overwrite each other.
     */
    Map<String, CaseInsensitiveMap<String, PropertyRecord>> properties = new CaseInsensitiveMap<>();
    /**
     * Resource type to the ids of the types registered under it, filled by addType.
     */
    Map<String, Set<String>> resourceType2Types = new CaseInsensitiveMap<>();
    Map<String, Set<String>> propertyGroup2Types = new CaseInsensitiveMap<>();
    /**
     * Type id to type record; a plain HashMap, so ids are matched case-sensitively.
     */
    Map<String, SolutionTypeRecord> types = new HashMap<>();

    /**
     * Reverse indexes from a measurable type to the property names, metric ids and commands
     * registered for it; the name sets hold keys only, while the records themselves stay in
     * properties and metrics.
     */
    Map<String, Set<String>> measurableType2Properties = new CaseInsensitiveMap<>();
    Map<String, Set<String>> measurableType2Metrics = new CaseInsensitiveMap<>();
    Map<String, Map<String, CommandRecord>> measurableType2Commands = new CaseInsensitiveMap<>();

    public void addMetric(String measurableType, SolutionMetricRecord metric) {
        // The record is filed under its own resource type, but the index entry goes under the
        // measurableType argument, so the two need not agree; a repeated metric id for the same
        // resource type replaces the earlier record and leaves the id set unchanged.
        metrics.computeIfAbsent(metric.getResourceType(), v -> new HashMap<>()).put(metric.getAnalyzerMetricId(), metric);
        measurableType2Metrics.computeIfAbsent(measurableType, v -> new HashSet<>()).add(metric.getAnalyzerMetricId());
    }

    public SolutionMetricRecord getMetric(String resourceType, String metricId) {
        Map<String, SolutionMetricRecord> recordMap = metrics.get(resourceType);
        if (null == recordMap) {
            return null;
        }
        return recordMap.get(metricId);
    }

    public List<SolutionMetricRecord> getMetricList(String resourceType) {
        Map<String, SolutionMetricRecord> recordMap = metrics.get(resourceType);
        if (null == recordMap) {
            return null;
        }
        // Returns a copy of the values, so callers may change the list without touching the cache;
        // the order follows HashMap iteration.
        return new ArrayList<>(recordMap.values());
    }

    public List<PropertyRecord> getPropertyList(String resourceType) {
        Map<String, PropertyRecord> recordMap = properties.get(resourceType);
        if (null == recordMap) {
            return null;
        }
        return new ArrayList<>(recordMap.values());
    }

    public void addProperty(String measurableType, PropertyRecord property) {
        // Property names are keyed case-insensitively here and case-sensitively in the HashSet
        // index, so two names differing only in case share one record but appear twice in the
        // index.
        properties.computeIfAbsent(property.getResourceType(), v -> new CaseInsensitiveMap<>()).put(property.getName(), property);
        measurableType2Properties.computeIfAbsent(measurableType, v -> new HashSet<>()).add(property.getName());
    }

    /**
     * The propertyGroup argument is looked up in the same map that addProperty keys by the
     * record's resource type.
     */
    public PropertyRecord getProperty(String propertyGroup, String name) {
        Map<String, PropertyRecord> recordMap = properties.get(propertyGroup);
        if (null == recordMap) {
            return null;
        }
        return recordMap.get(name);
    }

    /**
     * Returns the live set from the index, or null when nothing was added for the measurable type.
     */
    Set<String> getPropertyNames(String measurableType){
        return measurableType2Properties.get(measurableType);
    }

    Set<String> getMetricIds(String measurableType){
        return measurableType2Metrics.get(measurableType);
    }

    public void addType(SolutionTypeRecord type) {
        // Re-adding a type id replaces its record, while the id sets keep one entry per id.
        types.put(type.getTypeId(), type);
        resourceType2Types.computeIfAbsent(type.getResourceType(), v -> new HashSet<>()).add(type.getTypeId());
        propertyGroup2Types.computeIfAbsent(type.getResourceType(), v -> new HashSet<>()).add(type.getTypeId());
    }

    public SolutionTypeRecord getType(String typeId) {
        return types.get(typeId);
    }

    public String getTypeIdByResourceType(String resourceType) {
        Set<String> typeSet = resourceType2Types.get(resourceType);
        if (CollectionUtils.isEmpty(typeSet)) {
            return null;
        }
        // The sets are HashSets, so when several type ids share a resource type, the one returned
        // depends on hash order, not on insertion order.
        return typeSet.iterator().next();
    }

    public Set<String> getTypeIdsByResourceType(String resourceType) {
        return resourceType2Types.get(resourceType);
    }

    public String getTypeIdByPropertyGroup(String propertyGroup) {
        Set<String> typeSet = propertyGroup2Types.get(propertyGroup);
        if (CollectionUtils.isEmpty(typeSet)) {
            return null;
        }
        return typeSet.iterator().next();
    }

    public Set<String> getTypeIdsByPropertyGroup(String propertyGroup) {
        return propertyGroup2Types.get(propertyGroup);
    }

    public void addCommand(CommandRecord command) {
        // Commands are grouped by the record's own measurable type, whose key ignores case, and
        // keyed by command id, where a repeated id replaces the earlier command.
        measurableType2Commands.computeIfAbsent(command.getMeasurableType(), v -> new HashMap<>()).put(command.getCommandId(), command);
    }

    public CommandRecord getCommand(String measurableType, String cmdId) {
        Map<String, CommandRecord> commands = measurableType2Commands.get(measurableType);
        if (null == commands) {
            return null;
        }
        return commands.get(cmdId);
    }

    public List<CommandRecord> getCommands(String measurableType) {
        // Unlike the other list getters, this always returns a new list, which is empty when the
        // measurable type has no commands.
        List<CommandRecord> records = new ArrayList<>();
        Map<String, CommandRecord> commands = measurableType2Commands.get(measurableType);
        if (null != commands) {
            records.addAll(commands.values());
        }
        return records;
    }

    public Set<String> getResourceTypes() {
        // Returns the live key set view, so it reflects later addType calls.
        return resourceType2Types.keySet();
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    /**
     * Exposes the internal map directly; records put in through it are not added to
     * measurableType2Metrics.
     */
    public Map<String, Map<String, SolutionMetricRecord>> getMetrics() {
        return metrics;
    }

    public Map<String, CaseInsensitiveMap<String, PropertyRecord>> getProperties() {
        return properties;
    }

}
