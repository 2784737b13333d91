/*
 * Builds the runtime model of one plugin Resource. The constructor parses the sync order,
 * condition, properties, processors, relations, links and extra data in a fixed sequence.
 * Properties must exist before processors, because processors attach only to properties already in
 * the map. Each relation chain is indexed from both ends: source, then destination, to the forward
 * chain, and destination or its alias, then source, to the reversed chain. getRelation and
 * getProperty answer lookups from these maps and return fresh empty values for unknown keys.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.model;

import com.huawei.nce.analyzer.inv.handler.pluginmgr.model.Link;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.model.Resource;
import com.huawei.nce.analyzer.inv.handler.pulgin.PluginAssistant;
import com.huawei.nce.analyzer.inv.handler.pulgin.processor.property.CommonMethod;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class ExtResource {

    private String appName;

    private InvResType type;

    private final Map<String, Property> propertyMap = new HashMap<>();

    private Condition condition;

    /**
     * The outer key is the resource name where a walk starts, and the inner key is the resource
     * name it reaches. The list collects every chain between the pair, duplicates included.
     */
    private final Map<String, Map<String, List<ExtRelation>>> relationMap = new HashMap<>();

    private List<Link> links;

    private List<InvResType> fullSyncOrder;

    private Map<String, Object> additional;

    public ExtResource(Resource resource) {
        // type has to be set first, because parseFullSyncOrder compares property names against
        // this type's unique name.
        this.type = PluginAssistant.toResType(resource.getName());
        this.appName = resource.getAppName();
        this.parseFullSyncOrder(resource);
        // The Condition is always created. Its filter stays null unless the resource declares a
        // non-empty preprocessor.
        this.condition = new Condition();
        this.parseCondition(resource);
        this.parseProperties(resource);
        // Must run after parseProperties, since processors naming absent properties are dropped.
        this.parseProcessor(resource);
        this.parseRelations(resource);
        this.links = new ArrayList<>();
        if (null != resource.getLinks()) {
            this.links.addAll(resource.getLinks());
        }
        // A non-empty additional map is kept as the same object the Resource returns; an empty or
        // missing one is replaced with a new HashMap.
        this.additional = MapUtils.isNotEmpty(resource.getAdditional()) ? resource.getAdditional() :
            new HashMap<>();
    }

    private void parseFullSyncOrder(Resource resource) {
        fullSyncOrder = new ArrayList<>();
        if (null != resource.getFullSyncOrder()) {
            // Declared order comes first. Dependency types found below are appended only if they
            // parse and are not already listed.
            resource.getFullSyncOrder().forEach(resTypeStr ->
                fullSyncOrder.add(ModelMgrUtil.INSTANCE.parseChangeResType(resTypeStr)));
        }

        resource.getProperties().forEach((name, value) -> {
            // 自动从依赖属性中插入顺序
            if (ModelMgrUtil.INSTANCE.getUniqueName(type, true).equals(name)) {
                value.forEach(dependProperty -> {
                    InvResType resType = ModelMgrUtil.INSTANCE.parseResTypeByDependProperty(dependProperty);
                    if (null != resType && !fullSyncOrder.contains(resType)) {
                        fullSyncOrder.add(resType);
                    }
                });
            }
        });
    }

    public Property getProperty(String propertyName) {
        // An unknown name yields a new placeholder Property whose method returns "". The
        // placeholder is not stored in the map.
        return propertyMap.getOrDefault(propertyName, new Property());
    }

    public Collection<Property> getProperties() {
        return propertyMap.values();
    }

    private void parseProperties(Resource resource) {
        resource.getProperties().forEach((name, value) -> {
            // 过滤$开头的字段
            if (name.startsWith("$")) {
                return;
            }

            Property property = new Property();
            property.setResType(this.type);
            property.setName(name);
            value.forEach(propertyName -> {
                if (StringUtils.isEmpty(propertyName)) {
                    // 无对应属性
                    return;
                }

                property.addSrcProperty(new Property(propertyName));
            });
            // CommonMethod is the default. parseProcessor swaps it for a SpELMethod where a
            // processor is declared.
            property.setMethod(new CommonMethod(property));
            this.propertyMap.put(name, property);
        });
    }

    private void parseCondition(Resource resource) {
        String preprocessor = resource.getPreprocessor();
        // An empty preprocessor leaves the condition's filter null.
        if (!StringUtils.isEmpty(preprocessor)) {
            this.condition.setPreprocessor(preprocessor);
        }
    }

    private void parseProcessor(Resource resource) {
        Optional.ofNullable(resource.getProcessor()).ifPresent(processors -> processors.forEach(
            (propertyName, spEL) -> Optional.ofNullable(propertyMap.get(propertyName)).ifPresent(
                property -> property.setProcessor(spEL))));
    }

    private void parseRelations(Resource resource) {
        resource.getRelations().forEach(rel -> {
            // Relations that are null or lack a source or destination are skipped without error.
            if (null == rel || StringUtils.isEmpty(rel.getSource()) || StringUtils.isEmpty(rel.getDestination())) {
                // invalid data is skipped
                return;
            }

            ExtRelation relation = new ExtRelation(rel);
            String srcResTypeName = relation.getSrcResType().toString();

            // the destination is the one of the last relation in the chain
            ExtRelation tmpRelation = relation;
            while (tmpRelation.getNext() != null) {
                tmpRelation = tmpRelation.getNext();
            }
            String dstResTypeName = tmpRelation.getDstResType().toString();

            // put src rel to cache
            Map<String, List<ExtRelation>> toRelationMap = this.relationMap.computeIfAbsent(srcResTypeName,
                key -> new HashMap<>());
            toRelationMap.computeIfAbsent(dstResTypeName, v -> new ArrayList<>()).add(relation);

            // put dst rel to cache
            toRelationMap = this.relationMap
                .computeIfAbsent(StringUtils.isNotEmpty(relation.getDstAliasResName()) ?
                    relation.getDstAliasResName() : dstResTypeName, key -> new HashMap<>());
            toRelationMap.computeIfAbsent(srcResTypeName, v -> new ArrayList<>()).add(relation.reverse());
        });
    }

    public Map<String, List<ExtRelation>> getRelation(String resTypeFullName) {
        // Unknown names get a new empty map that is not cached.
        return this.relationMap.getOrDefault(resTypeFullName, new HashMap<>());
    }

    public List<InvResType> getPreOrderResTypes() {
        // Returns the internal list itself.
        return this.fullSyncOrder;
    }

    /* getter */
    public String getAppName() {
        return appName;
    }

    public InvResType getType() {
        return type;
    }

    public Condition getCondition() {
        return condition;
    }

    /* setter */
    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public List<Link> getLinks() {
        return links;
    }

    public Map<String, Object> getAdditional() {
        return additional;
    }
}
