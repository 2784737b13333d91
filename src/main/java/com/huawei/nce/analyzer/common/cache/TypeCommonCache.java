/*
 * Process-wide cache of analyzer type metadata, reached through instance() as a single lazily
 * created object. Per-solution data (metrics, properties, solution types and commands) is
 * delegated to one SolutionConfig per solution name, which is created on the first add for that
 * name. Solution-independent base type records sit in objectTypeCache, and measurable-type
 * property lists sit in measurableTypeProperties. The measurable-type lookups join the two: a
 * solution's SolutionConfig maps a resource type or property group to a type id, and
 * objectTypeCache turns that id into a record carrying the measurable type, so both addType
 * overloads must have run for the same id.
 */
package com.huawei.nce.analyzer.common.cache;

import com.huawei.nce.analyzer.common.cache.record.BaseTypeRecord;
import com.huawei.nce.analyzer.common.cache.record.CommandRecord;
import com.huawei.nce.analyzer.common.cache.record.PropertyRecord;
import com.huawei.nce.analyzer.common.cache.record.SolutionMetricRecord;
import com.huawei.nce.analyzer.common.cache.record.SolutionTypeRecord;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoScanner;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.map.CaseInsensitiveMap;

public class TypeCommonCache {
    private static final Logger LOGGER = LoggerFactory.getLogger(TypeCommonCache.class);

    /**
     * Base type records by type id; the first registration wins, see addType(String,
     * BaseTypeRecord).
     */
    private final Map<String, BaseTypeRecord> objectTypeCache = new HashMap<>();
    /**
     * Measurable type (or resource type, see getTypePropertiesByResourceType) to its property
     * list; keys ignore case.
     */
    private final Map<String, List<String>> measurableTypeProperties = new CaseInsensitiveMap<>();

    /**
     * Solution name to its configuration; keys are case-sensitive, unlike most maps inside
     * SolutionConfig.
     */
    private Map<String, SolutionConfig> solutionConfigMap = new HashMap<>();

    /**
     * Model-level key/value settings; within this class the map is read only under the key
     * "version" and is filled through getModelProperties().
     */
    private Map<String, String> modelProperties = new HashMap<>();

    /**
     * Resource type to classes; stays null until setResourceType2SonClasses is called.
     */
    private Map<String, Set<Class<?>>> resourceType2SonClasses;

    private TypeCommonCache() {
    }

    public void setResourceType2SonClasses(Map<String, Set<Class<?>>> resourceType2SonClasses) {
        this.resourceType2SonClasses = resourceType2SonClasses;
    }

    /**
     * Holder idiom: the JVM initialises Inner, and so creates the single instance, on the first
     * call to instance(), and class initialisation runs only once.
     */
    private static class Inner {
        private static TypeCommonCache instance = new TypeCommonCache();
    }

    public static TypeCommonCache instance() {
        return Inner.instance;
    }


    public void addMetric(String measurableType, String solution, SolutionMetricRecord record) {
        // Any add for a solution creates its SolutionConfig, so later getters find it even if this
        // solution has no metrics.
        solutionConfigMap.computeIfAbsent(solution, config -> new SolutionConfig()).addMetric(measurableType, record);
    }

    public SolutionMetricRecord getMetric(String solution, String resourceType, String metricId) {
        SolutionConfig config = solutionConfigMap.get(solution);
        if (null == config) {
            return null;
        }
        return config.getMetric(resourceType, metricId);
    }

    public List<SolutionMetricRecord> getMetricsByResourceType(String solution, String resourceType) {
        SolutionConfig config = solutionConfigMap.get(solution);
        if (null == config) {
            return new ArrayList<>();
        }
        // An unknown solution gives an empty list, but a known solution with no metrics for the
        // resource type gives null from SolutionConfig.
        return config.getMetricList(resourceType);
    }

    /**
     * 添加资源属性，根据解决方案、属性组和属性名确定唯一属性
     */
    public void addProperty(String measurableType, String solution, PropertyRecord record) {
        solutionConfigMap.computeIfAbsent(solution, config -> new SolutionConfig()).addProperty(measurableType, record);
    }

    /**
     * 根据解决方案、属性组和属性名获取属性记录
     *
     * @return 属性记录
     */
    public PropertyRecord getProperty(String solution, String propertyGroupId, String propertyName) {
        SolutionConfig config = solutionConfigMap.get(solution);
        if (null == config) {
            return null;
        }
        return config.getProperty(propertyGroupId, propertyName);
    }

    /**
     * 根据解决方案和资源属性组类型获取属性列表
     *
     * @return 属性列表或者null
     */
    public List<PropertyRecord> getPropertiesByPropertyGroup(String solution, String propertyGroup) {
        SolutionConfig config = solutionConfigMap.get(solution);
        if (null == config) {
            return null;
        }
        return config.getPropertyList(propertyGroup);
    }

    /**
     * 添加资源类型，根据解决方案和资源类型确定唯一资源类型
     */
    public void addType(String solution, SolutionTypeRecord type) {
        solutionConfigMap.computeIfAbsent(solution, config -> new SolutionConfig()).addType(type);
    }

    /**
     * 添加类型
     */
    public void addType(String typeId, BaseTypeRecord record) {
        // Duplicate ids are rejected: the first record stays and the later one is only logged as
        // an error.
        if (!this.objectTypeCache.containsKey(typeId)) {
            this.objectTypeCache.put(typeId, record);
        } else {
            LOGGER.error("{} has exist", typeId);
        }
    }

    public BaseTypeRecord getType(String typeId) {
        return this.objectTypeCache.get(typeId);
    }

    /**
     * 根据解决方案和资源类型ID获取资源类型
     *
     * @return 资源类型或者null
     */
    public SolutionTypeRecord getType(String solution, String typeId) {
        SolutionConfig config = solutionConfigMap.get(solution);
        if (null == config) {
            return null;
        }
        return config.getType(typeId);
    }

    /**
     * 获取资源类型列表
     *
     * @return 资源类型列表或者null
     */
    public List<BaseTypeRecord> getTypes(List<String> typeIds) {
        if (CollectionUtils.isEmpty(typeIds)) {
            return null;
        }
        // Walks every cached entry and keeps those whose id is in typeIds, so the result follows
        // HashMap order rather than the order of typeIds; ids that are not cached are skipped, and
        // a repeated id yields one record.
        return objectTypeCache.entrySet().stream().filter(e -> typeIds.contains(e.getKey())).map(e -> e.getValue())
                .collect(Collectors.toList());

    }

    public String getMeasurableTypeByResourceType(String solution, String resourceType) {
        SolutionConfig solutionConfig = solutionConfigMap.get(solution);
        if (null == solutionConfig) {
            return null;
        }
        // Resource type to type id through the solution, then type id to base record through
        // objectTypeCache, where a null at any step gives null; with several type ids for the
        // resource type, only the one SolutionConfig picks is tried.
        String typeId = solutionConfig.getTypeIdByResourceType(resourceType);
        if (null == typeId) {
            return null;
        }
        BaseTypeRecord record = objectTypeCache.get(typeId);
        if (null == record) {
            return null;
        }
        return record.getMeasurableType();
    }

    public String getMeasurableTypeByPropertyGroup(String solution, String propertyGroup) {
        SolutionConfig solutionConfig = solutionConfigMap.get(solution);
        if (null == solutionConfig) {
            return null;
        }
        // Same two-step join as for resource types, starting from the property-group index
        // instead.
        String typeId = solutionConfig.getTypeIdByPropertyGroup(propertyGroup);
        if (null == typeId) {
            return null;
        }
        BaseTypeRecord record = objectTypeCache.get(typeId);
        if (null == record) {
            return null;
        }
        return record.getMeasurableType();
    }

    /**
     * Requires setResourceType2SonClasses to have been called first; before that the field is null
     * and this lookup throws NullPointerException.
     */
    public Set<Class<?>> getClassesByResourceType(String resourceType) {
        return resourceType2SonClasses.get(resourceType);
    }

    public Set<Class<?>> getClassesByCsvResourceType(String solution, String csvResourceType) {
        SolutionConfig solutionConfig = solutionConfigMap.get(solution);
        if (null == solutionConfig) {
            return new HashSet<>();
        }
        Set<String> typeIds = solutionConfig.getTypeIdsByPropertyGroup(csvResourceType);
        if (AnlyCollectionUtils.isEmpty(typeIds)) {
            return new HashSet<>();
        }

        // Keeps only the type ids that the scanner's typeId-to-class map knows and gathers their
        // classes into a new set; an unknown solution or group gives an empty set, never null.
        return typeIds.stream().filter(typeId -> AggregateMetaInfoScanner.getTypeId2Classes().containsKey(typeId))
                .map(typeId -> AggregateMetaInfoScanner.getTypeId2Classes().get(typeId)).collect(Collectors.toSet());
    }

    /**
     * 判断是否是原子指标
     *
     * @param solution  解决方案
     * @param metricId  指标名称
     * @return true/false
     */
    public boolean isAtomicMetric(String solution, String resourceType, String metricId) {
        SolutionConfig solutionConfig = solutionConfigMap.get(solution);
        if (solutionConfig == null) {
            LOGGER.error("No metric[{}] in solution[{}]!", metricId, solution);
            return false;
        }
        SolutionMetricRecord record = solutionConfig.getMetric(resourceType, metricId);
        if (record == null) {
            LOGGER.error("No metric[{}] in solution[{}]!", metricId, solution);
            return false;
        }
        // A metric counts as atomic when its formula string is empty; a missing solution or metric
        // is logged and treated as not atomic.
        return record.getFormula().isEmpty();
    }

    public Set<String> getPropertyNamesByMeasurableType(String measurableType, String solution) {
        SolutionConfig config = solutionConfigMap.get(solution);
        if (null == config) {
            return null;
        }
        // Returns SolutionConfig's live index set, or null if the solution or measurable type is
        // unknown.
        return config.getPropertyNames(measurableType);
    }

    public Set<String> getMetricIdsByMeasurableType(String measurableType, String solution) {
        SolutionConfig config = solutionConfigMap.get(solution);
        if (null == config) {
            return null;
        }
        return config.getMetricIds(measurableType);
    }

    public List<String> getResourceTypes(String solution) {
        SolutionConfig solutionConfig = solutionConfigMap.get(solution);
        if (null == solutionConfig) {
            return new ArrayList<>();
        }
        // Copies the resource type key set into a new list, so callers cannot change the cache
        // through it.
        return new ArrayList<>(solutionConfig.getResourceTypes());
    }

    public void addTypeProperties(String measurableType, List<String> typeProperties) {
        // A null or empty list is ignored and leaves any earlier list in place, while a non-empty
        // one replaces it.
        if (!CollectionUtils.isEmpty(typeProperties)) {
            this.measurableTypeProperties.put(measurableType, typeProperties);
        }
    }

    public List<String> getTypePropertiesByResourceType(String solution, String resourceType) {
        // The resource type is first tried directly as a key and then resolved to its measurable
        // type. For example, if only "X" has a list and resource type "r" maps to a type whose
        // measurable type is "X", the second lookup returns it. The stored list itself is
        // returned, not a copy, and nothing found gives a new empty list.
        if (this.measurableTypeProperties.containsKey(resourceType)) {
            return this.measurableTypeProperties.get(resourceType);
        }
        String measurableType = this.getMeasurableTypeByResourceType(solution, resourceType);
        if (null != measurableType && this.measurableTypeProperties.containsKey(measurableType)) {
            return this.measurableTypeProperties.get(measurableType);
        }
        return new ArrayList<>();
    }

    public void addCommand(String measurableType, String solution, CommandRecord record) {
        // The command is filed under the record's own measurable type inside SolutionConfig.
        solutionConfigMap.computeIfAbsent(solution, config -> new SolutionConfig()).addCommand(record);
    }

    public CommandRecord getCommand(String measurableType, String solution, String cmdId) {
        SolutionConfig config = solutionConfigMap.get(solution);
        if (null == config) {
            return null;
        }
        return config.getCommand(measurableType, cmdId);
    }

    public String getModelVersion() {
        // Returns the "version" model property, or the built-in default when none was stored.
        return this.modelProperties.getOrDefault("version", "1.0.0");
    }

    /**
     * Returns the internal map itself, so entries added through it become visible to every getter
     * here.
     */
    public Map<String, SolutionConfig> getSolutionConfigMap() {
        return solutionConfigMap;
    }

    public Map<String, String> getModelProperties() {
        return modelProperties;
    }
}
