/*
 * Holds the reflected metadata of one object type: its properties keyed by lowercased field name,
 * its member relations grouped by target type, the value objects it embeds per relation, and links
 * to its registered subclasses. Package-private add methods fill it while field readers run, and
 * the public getters then serve lookups. Linking a subclass through addChildMetaInfo also pushes
 * the parent type down to every descendant of that subclass. Equality rests on the object type
 * alone.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

public class ObjectMetaInfo {
    private final Map<Class<?>, ObjectMetaInfo> childType2MetaInfos = new HashMap<>();
    /**
     * Keys are stored lowercased, so getFieldNames yields parentid for a field named parentId.
     */
    private final Map<String, PropertyMetaInfo> fieldName2Properties = new CaseInsensitiveMap<>();
    private final Class<?> objectType;
    private final Map<Class<?>, Set<RelationMetaInfo>> type2MemberRelations = new HashMap<>();
    /**
     * LinkedHashMap keeps value-object types in the order they were first registered, and
     * getRelationValueObjects returns them in that order.
     */
    private final Map<Class<?>, Map<RelationMetaInfo, ValueObjectMetaInfo>> type2ValueObjects = new LinkedHashMap<>();
    private final String version;
    private Class<?> parentType;
    private ObjectMetaInfo parentTypeMetaInfo;

    ObjectMetaInfo(Class<?> objectType, String version) {
        this.objectType = objectType;
        this.version = version;
    }

    public Collection<? extends ObjectMetaInfo> getChildEntityMetaInfos() {
        return childType2MetaInfos.values();
    }

    public Collection<Class<?>> getChildrenTypes() {
        return childType2MetaInfos.keySet();
    }

    public List<RelationMetaInfo> getMemberRelations() {
        List<RelationMetaInfo> relationMetaInfos = new ArrayList<>();

        for (Map.Entry<Class<?>, Set<RelationMetaInfo>> memberRelationEntry : type2MemberRelations.entrySet()) {
            relationMetaInfos.addAll(memberRelationEntry.getValue());
        }

        return relationMetaInfos;
    }

    public Class<?> getParentType() {
        // Without a registered parent the type counts as its own root, so callers get the object
        // type back instead of null.
        return null == parentType ? objectType : parentType;
    }

    public ObjectMetaInfo getParentTypeMetaInfo() {
        return null == parentTypeMetaInfo ? this : parentTypeMetaInfo;
    }

    public Collection<String> getFieldNames() {
        return fieldName2Properties.keySet();
    }

    public PropertyMetaInfo getPropertyMetaInfo(String propertyName) {
        return fieldName2Properties.get(PropertyUtil.getLowerName(propertyName));
    }

    public Collection<PropertyMetaInfo> getPropertyMetaInfos() {
        return fieldName2Properties.values();
    }

    public List<RelationMetaInfo> getRelationMetaInfo(Class<?> relativeEntityType) {
        Set<RelationMetaInfo> memberRelations = type2MemberRelations.get(relativeEntityType);
        // Returns a fresh copy, empty for an unrelated type, so callers may modify it without
        // changing this metadata.
        return null == memberRelations ? new ArrayList<>() : new ArrayList<>(memberRelations);
    }

    public Map<RelationMetaInfo, ValueObjectMetaInfo> getRelationValueObject(Class<?> valueObjectType) {
        // Unlike getRelationMetaInfo, this yields null for an unknown type and the live inner map
        // otherwise.
        return type2ValueObjects.get(valueObjectType);
    }

    public Collection<Map<RelationMetaInfo, ValueObjectMetaInfo>> getRelationValueObjects() {
        return type2ValueObjects.values();
    }

    void addChildMetaInfo(ObjectMetaInfo childMetaInfo) {
        // Only subclasses are allowed for the child metadata info.
        if (!objectType.equals(childMetaInfo.objectType) && objectType.isAssignableFrom(childMetaInfo.objectType)) {
            // Registering the same child type twice replaces the earlier entry.
            childType2MetaInfos.put(childMetaInfo.objectType, childMetaInfo);
            // The child and everything below it now report this type as their parent; see
            // setParentType for how the order of links changes that.
            childMetaInfo.setParentType(this.objectType, this);
        }
    }

    void addMemberRelation(RelationMetaInfo relationMetaInfo) {
        if (null != relationMetaInfo) {
            Class<?> resType = relationMetaInfo.getResType();
            Set<RelationMetaInfo> memberRelations = type2MemberRelations.get(resType);

            if (null == memberRelations) {
                memberRelations = new HashSet<>();
                type2MemberRelations.put(resType, memberRelations);
            }

            // HashSet drops a relation equal, by RelationMetaInfo's equals, to one already held
            // for the same target type.
            memberRelations.add(relationMetaInfo);
        }
    }

    void addPropertyMetaInfo(PropertyMetaInfo propertyMetaInfo) {
        addPropertyMetaInfo(propertyMetaInfo, false);
    }

    void addPropertyMetaInfo(PropertyMetaInfo propertyMetaInfo, boolean replace) {
        if (replace) {
            this.fieldName2Properties.put(PropertyUtil.getLowerName(propertyMetaInfo.getFieldName()), propertyMetaInfo);
        } else {
            // Without replace, the first property registered under a name wins: registering
            // parentId and then ParentID keeps the first.
            this.fieldName2Properties.putIfAbsent(PropertyUtil.getLowerName(propertyMetaInfo.getFieldName()), propertyMetaInfo);
        }
    }

    void addValueObject(RelationMetaInfo relation, ValueObjectMetaInfo valueObject) {
        if (null == relation || null == valueObject) {
            return;
        }

        Class<?> resType = relation.getResType();
        Map<RelationMetaInfo, ValueObjectMetaInfo> valueObjects = type2ValueObjects.get(resType);

        if (null == valueObjects) {
            valueObjects = new HashMap<>();
            type2ValueObjects.put(resType, valueObjects);
        }

        // The first value object registered for a relation is kept; later ones for the same
        // relation are ignored.
        if (!valueObjects.containsKey(relation)) {
            valueObjects.put(relation, valueObject);
        }
    }

    void setParentType(Class<?> parentType, ObjectMetaInfo parentTypeMetaInfo) {
        this.parentType = parentType;
        this.parentTypeMetaInfo = parentTypeMetaInfo;

        // Descendants receive the same parent, not this node. Because addChildMetaInfo passes its
        // own type, order matters: linking B under A and then A under R leaves B pointing at R,
        // while linking A under R first and then B under A leaves B pointing at A.
        for (Map.Entry<Class<?>, ObjectMetaInfo> childType2MetaInfoEntry : childType2MetaInfos.entrySet()) {
            childType2MetaInfoEntry.getValue().setParentType(parentType, parentTypeMetaInfo);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ObjectMetaInfo)) {
            return false;
        }
        ObjectMetaInfo other = (ObjectMetaInfo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Only the object type decides equality; properties and relations are ignored, matching
        // hashCode.
        return Objects.equals(getObjectType(), other.getObjectType());
    }

    protected boolean canEqual(Object other) {
        return other instanceof ObjectMetaInfo;
    }

    @Override
    public int hashCode() {
        int result = 1;
        Object type = getObjectType();
        result = result * 59 + (type == null ? 43 : type.hashCode());
        return result;
    }

    public Map<String, PropertyMetaInfo> getFieldName2Properties() {
        // Returns the live map, so changes made through it alter this metadata.
        return fieldName2Properties;
    }

    public Class<?> getObjectType() {
        return objectType;
    }

    public String getVersion() {
        return version;
    }
}
