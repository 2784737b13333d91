/*
 * Holds reflected metadata for one configuration class: its property infos, the object type names
 * it applies to, and its place in two hierarchies. In the membership hierarchy, addMember files
 * member metadata under relations grouped by resource type and sets the member's parent. In the
 * inheritance hierarchy, addChildMetaInfo registers subclasses and pushes the top-most registered
 * supertype down to them. Equality is object identity, so maps keyed by these objects keep every
 * instance apart.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigMetaInfo {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigMetaInfo.class);

    private static final String PATH_PREFIX = "com.huawei.nce.analyzer.common.model.base.";

    private Class<?> clazz ;
    private List<String> objectTypes = new ArrayList<>();
    private String configName;
    private Map<String, ConfigPropertyInfo> configPropertyInfos = new HashMap<>();

    private boolean parentId;
    private ConfigPropertyInfo parentIdConfig;

    private ConfigMetaInfo parent;
    private final Map<Class<?>, Map<RelationMetaInfo, ConfigMetaInfo>> type2Members = new HashMap<>();
    private final Map<Class<?>, ConfigMetaInfo> childType2MetaInfos = new HashMap<>();
    private final Map<Class<?>, Set<RelationMetaInfo>> type2MemberRelations = new HashMap<>();

    private Class<?> parentType;
    private ConfigMetaInfo parentTypeMetaInfo;

    public ConfigMetaInfo(Class<?> clazz, String version) {
        this.configName = clazz.getName();
        this.clazz = clazz;
    }

    /**
     * objectTypes is a comma-separated list of simple names, each prefixed with PATH_PREFIX
     * without trimming, so "Port,Link" yields two fully qualified names.
     */
    ConfigMetaInfo(Class<?> clazz, String objectTypes,String version) {
        this.configName = clazz.getName();
        this.clazz = clazz;

        String[] types = objectTypes.split(",");
        for (String type : types) {
            this.objectTypes.add(PATH_PREFIX+type);
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Returns the text after the last dot, e.g. "a.b.PortCfg" gives "PortCfg"; a name without dots
     * comes back whole.
     */
    public String getConfigName() {
        String[] pathArray = configName.split("[.]");
        if (pathArray.length == 0) {
            return configName;
        } else {
            return pathArray[pathArray.length - 1];
        }
    }

    /**
     * A later property with the same field name replaces the earlier one.
     */
    void addConfigPropertyInfo(String configFieldName, ConfigPropertyInfo configPropertyInfo) {
        this.configPropertyInfos.put(configFieldName, configPropertyInfo);

    }

    /**
     * Flattens all relation sets into a new list each call; the order follows HashMap and HashSet
     * iteration and is not guaranteed.
     */
    public List<RelationMetaInfo> getMemberRelations() {
        List<RelationMetaInfo> relationMetaInfos = new ArrayList<>();
        for (Map.Entry<Class<?>, Set<RelationMetaInfo>> memberRelationEntry :
                type2MemberRelations.entrySet()) {
            relationMetaInfos.addAll(memberRelationEntry.getValue());
        }

        return relationMetaInfos;
    }

    /**
     * Null is ignored; relations are grouped by resource type and de-duplicated by the set.
     */
    void addMemberRelation(RelationMetaInfo relationMetaInfo) {
        if (null == relationMetaInfo) {
            return;
        }

        Class<?> resType = relationMetaInfo.getResType();
        Set<RelationMetaInfo> memberRelations =
                type2MemberRelations.computeIfAbsent(resType, k-> new HashSet<>());
        memberRelations.add(relationMetaInfo);
    }

    /**
     * The first member registered for a relation wins; a repeated relation neither replaces it nor
     * sets the new member's parent.
     */
    void addMember(RelationMetaInfo memberRelation, ConfigMetaInfo member) {
        if (null == memberRelation || null == member) {
            return;
        }

        Class<?> resType = memberRelation.getResType();
        Map<RelationMetaInfo, ConfigMetaInfo> members = type2Members.computeIfAbsent(
                resType, k -> new HashMap<>());

        if (!members.containsKey(memberRelation)) {
            members.put(memberRelation, member);
            member.setParent(this);
        }
    }

    /**
     * Sets the parent only when none exists yet or the new parent's class equals or is a supertype
     * of the current parent's class, so the most general owner is kept.
     */
    void setParent(ConfigMetaInfo parent) {
        if (null == this.parent || parent.getClazz().isAssignableFrom(this.parent.getClazz())) {
            this.parent = parent;
        }
    }

    /**
     * Same-class and unrelated metadata are ignored; only strict subclasses are registered.
     */
    void addChildMetaInfo(ConfigMetaInfo childMetaInfo) {
        if (clazz.equals(childMetaInfo.clazz)) {
            return;
        }

        if (clazz.isAssignableFrom(childMetaInfo.clazz)) {
            this.childType2MetaInfos.put(childMetaInfo.clazz, childMetaInfo);
            childMetaInfo.setParentType(clazz, this);
        }
    }

    /**
     * Recurses through children already registered, handing them the same parent type. With A
     * above B above C, B.addChildMetaInfo(C) sets C's parent type to B, and a later
     * A.addChildMetaInfo(B) sets both B and C to A.
     */
    private void setParentType(Class<?> pType, ConfigMetaInfo pTypeMetaInfo) {
        this.parentType = pType;
        this.parentTypeMetaInfo = pTypeMetaInfo;

        for(Map.Entry<Class<?>, ConfigMetaInfo> childType2MetaInfoEntry : childType2MetaInfos.entrySet()) {
            childType2MetaInfoEntry.getValue().setParentType(this.parentType, this.parentTypeMetaInfo);
        }
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public List<String> getObjectTypes() {
        return objectTypes;
    }

    public void setObjectTypes(List<String> objectTypes) {
        this.objectTypes = objectTypes;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public Map<String, ConfigPropertyInfo> getConfigPropertyInfos() {
        return configPropertyInfos;
    }

    public void setConfigPropertyInfos(Map<String, ConfigPropertyInfo> configPropertyInfos) {
        this.configPropertyInfos = configPropertyInfos;
    }

    public boolean isParentId() {
        return parentId;
    }

    public void setParentId(boolean parentId) {
        this.parentId = parentId;
    }

    public ConfigPropertyInfo getParentIdConfig() {
        return parentIdConfig;
    }

    public void setParentIdConfig(ConfigPropertyInfo parentIdConfig) {
        this.parentIdConfig = parentIdConfig;
    }

    public Class<?> getParentType() {
        return parentType;
    }

    public void setParentType(Class<?> parentType) {
        this.parentType = parentType;
    }

    public ConfigMetaInfo getParentTypeMetaInfo() {
        return parentTypeMetaInfo;
    }

    public void setParentTypeMetaInfo(ConfigMetaInfo parentTypeMetaInfo) {
        this.parentTypeMetaInfo = parentTypeMetaInfo;
    }
}
