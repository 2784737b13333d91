/*
 * Indexes the metadata of one aggregate: each entity class and child class maps to the
 * EntityMetaInfo that owns it. Beside that it keeps a map of related roots from other aggregates
 * and per-class lists of config metadata. The package-private add methods extend it after
 * construction, and the public getters return live views of the maps. addConfigMetaInfos passes
 * each config only to entities registered at that moment, so members added later never receive
 * configs added earlier.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AggregateMetaInfo {
    private final EntityMetaInfo rootEntityInfo;

    /**
     * Keyed by object type with put, so a second root of the same type replaces the first.
     */
    private final Map<Class<?>, EntityMetaInfo> crossAggregateRootMetaInfos = new HashMap<>();

    // key is the entity or child class, value is the entity meta info that owns it
    private final Map<Class<?>, EntityMetaInfo> entityMetaInfos = new HashMap<>();

    /**
     * Each class maps to every ConfigMetaInfo added for it, in the order added.
     */
    private Map<Class<?>, List<ConfigMetaInfo>> configMetaInfos = new HashMap<>();

    /**
     * create a collection of aggregate resource info, resource class as the key, aggregate root resource info as the value
     *
     * @param rootEntityInfo root resource info of one aggregate
     */
    AggregateMetaInfo(EntityMetaInfo rootEntityInfo) {
        // Registering the root before its children lets putIfAbsent keep the root as owner of its
        // own class, even if that class also appears among its children.
        this.rootEntityInfo = rootEntityInfo;
        // put itself first
        addResClass2AggregateRoot(rootEntityInfo.getObjectType(), rootEntityInfo);
        // put children res
        addChildrenTypes(rootEntityInfo);
    }

    private void addResClass2AggregateRoot(Class<?> objectType, EntityMetaInfo aggregateRootPara) {
        // The first registration wins: a class already mapped, such as a child type shared by two
        // members, stays with the entity that registered it first.
        entityMetaInfos.putIfAbsent(objectType, aggregateRootPara);
    }

    public EntityMetaInfo getAggregateRootMetaInfo() {
        return rootEntityInfo;
    }

    public Collection<EntityMetaInfo> getAllEntityMetaInfos() {
        // Values can repeat, because an entity is listed once for its own type and once for each
        // child type it won.
        return entityMetaInfos.values();
    }

    public Collection<Class<?>> getAllEntityObjectTypes() {
        return entityMetaInfos.keySet();
    }

    public Collection<EntityMetaInfo> getAllRelationCrossAggregateRootMetaInfos() {
        return crossAggregateRootMetaInfos.values();
    }

    public EntityMetaInfo getEntityMetaInfo(Class<?> objectType) {
        return entityMetaInfos.get(objectType);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AggregateMetaInfo [").append(rootEntityInfo).append(']');
        return builder.toString();
    }

    void addCrossAggregateRootMetaInfo(EntityMetaInfo crossAggregateRootMetaInfo) {
        crossAggregateRootMetaInfos.put(crossAggregateRootMetaInfo.getObjectType(), crossAggregateRootMetaInfo);
    }

    void addMemberEntityMetaInfo(EntityMetaInfo memberEntityMetaInfo) {
        addResClass2AggregateRoot(memberEntityMetaInfo.getObjectType(), memberEntityMetaInfo);
        addChildrenTypes(memberEntityMetaInfo);
    }

    private void addChildrenTypes(EntityMetaInfo entityMetaInfo) {
        Collection<Class<?>> childrenTypes = entityMetaInfo.getChildrenTypes();
        for (Class<?> childrenType : childrenTypes) {
            addResClass2AggregateRoot(childrenType, entityMetaInfo);
        }
    }

    void addConfigMetaInfos(List<ConfigMetaInfo> configInfos) {
        for (ConfigMetaInfo configMetaInfo : configInfos) {
            // Grouped by clazz, and duplicate configs are appended rather than merged.
            configMetaInfos.computeIfAbsent(configMetaInfo.getClazz(), k -> new ArrayList<>());
            configMetaInfos.get(configMetaInfo.getClazz()).add(configMetaInfo);
            // An entity listed under several classes receives the same config once per listing.
            for (EntityMetaInfo entityMetaInfo : entityMetaInfos.values()) {
                entityMetaInfo.addConfigMetaInfos(configMetaInfo);
            }
        }
    }

    public Map<Class<?>, List<ConfigMetaInfo>> getConfigMetaInfos() {
        // Returns the internal map itself, so any change made by a caller changes this object's
        // state.
        return configMetaInfos;
    }
}
