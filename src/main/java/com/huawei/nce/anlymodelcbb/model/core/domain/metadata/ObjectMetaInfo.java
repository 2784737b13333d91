/*
 * Shared base for entity and value-object metadata. It holds the described class, a map of plain
 * properties by field name, and relation metadata grouped by the related type. Field readers fill
 * both maps during scanning. Afterwards the getters expose the properties as live map views and
 * the relations as new lists.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.springframework.util.CollectionUtils;

/**
 * 参考模型
 *
 */
public abstract class ObjectMetaInfo {
    private Class<?> objectClazz;

    /**
     * HashMap, so property iteration order does not follow field declaration order.
     */
    private final Map<String, PropertyMetaInfo> name2Properties = new HashMap<String, PropertyMetaInfo>();

    private final Map<Class<?>, Set<RelationMetaInfo>> type2MemberRelations =
            new HashMap<Class<?>, Set<RelationMetaInfo>>();

    public void addPropertyMetaInfo(PropertyMetaInfo propertyMetaInfo) {
        // The first registration of a name wins, and a later property with the same name is
        // dropped silently.
        this.name2Properties.putIfAbsent(propertyMetaInfo.getName(), propertyMetaInfo);
    }

    public Collection<PropertyMetaInfo> getPropertyMetaInfos() {
        // Returns a live view of the map, not a copy.
        return this.name2Properties.values();
    }

    public Collection<String> getPropertyNames() {
        return this.name2Properties.keySet();
    }

    public void addMemberRelation(RelationMetaInfo relationMetaInfo) {
        if (Objects.nonNull(relationMetaInfo)) {
            // Relations are grouped by getResType. Relations that are equal under
            // RelationMetaInfo's equals and hashCode collapse into one within a group.
            Class<?> resType = relationMetaInfo.getResType();
            Set<RelationMetaInfo> memberRelation = this.type2MemberRelations.get(resType);
            if (Objects.isNull(memberRelation)) {
                memberRelation = new HashSet<RelationMetaInfo>();
                this.type2MemberRelations.put(resType, memberRelation);
            }
            memberRelation.add(relationMetaInfo);
        }
    }

    public List<RelationMetaInfo> getMemberRelations() {
        // Flattens every group into a new list. The order across groups follows HashMap iteration
        // and is unspecified.
        List<RelationMetaInfo> relationMetaInfos = new ArrayList<RelationMetaInfo>();
        for (Map.Entry<Class<?>, Set<RelationMetaInfo>> memberRelationEntry : this.type2MemberRelations.entrySet()) {
            relationMetaInfos.addAll(memberRelationEntry.getValue());
        }
        return relationMetaInfos;
    }

    public List<RelationMetaInfo> getMemberRelationsByRelationEntityType(Class<?> relationEntityType) {
        Set<RelationMetaInfo> relationMetas = this.type2MemberRelations.get(relationEntityType);
        // An unknown type or an empty group yields an immutable empty list; otherwise the result
        // is a mutable copy of the group.
        if (CollectionUtils.isEmpty(relationMetas)) {
            return Collections.emptyList();
        }
        return new ArrayList<RelationMetaInfo>(relationMetas);
    }

    @Override
    public String toString() {
        return "ObjectMetaInfo(objectClazz=" + getObjectClazz() + ")";
    }

    public ObjectMetaInfo(Class<?> objectClazz) {
        super();
        this.objectClazz = objectClazz;
    }

    public Class<?> getObjectClazz() {
        return objectClazz;
    }
}
