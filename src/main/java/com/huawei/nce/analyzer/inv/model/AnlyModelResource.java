/*
 * One resource of a given type within one application. It holds its properties keyed by property
 * type, the relation types it depends on, and the resource types listed as its full sync orders.
 * Identity is the pair of appName and resType alone, so two instances with the same pair are equal
 * whatever their properties; graph vertices and hash sets compare on that. Mutators are
 * package-private, and the getters hand out the live collections.
 */
package com.huawei.nce.analyzer.inv.model;

import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 功能描述
 * 本资源模型，由root资源资源机和属性及其依赖关系构成
 */
public class AnlyModelResource {
    private String appName;

    private InvResType resType;

    private Map<String, AnlyModelProperty> propMap;

    private Set<InvRelationType> dependRelations;

    private Set<InvResType> fullSyncOrders;

    /**
     * Starts with empty property, relation and sync-order collections, which package code fills in
     * afterwards.
     */
    AnlyModelResource(InvResType resType, String appName) {
        this.resType = resType;
        this.appName = appName;
        this.propMap = new HashMap<>();
        this.dependRelations = new HashSet<>();
        this.fullSyncOrders = new HashSet<>();
    }

    void addDependRelation(InvRelationType dependRelation) {
        dependRelations.add(dependRelation);
    }

    void addFullSyncOrders(InvResType res) {
        fullSyncOrders.add(res);
    }

    AnlyModelProperty addProperty(String propType) {
        // Get-or-create: repeated calls with the same propType return the same instance, so
        // dependency links attached to it are shared.
        AnlyModelProperty prop = propMap.get(propType);
        if (prop == null) {
            prop = new AnlyModelProperty(this, propType);
            propMap.put(propType, prop);
        }

        return prop;
    }

    public AnlyModelProperty getProperty(AnlyModelProperty prop) {
        // Maps a property whose parent equals this resource (same appName and resType) to this
        // resource's own instance of that property type. A property of another resource yields
        // null, and so does a property type not in propMap.
        return (prop.getParent().equals(this) ? propMap.get(prop.getPropType()) : null);
    }

    public AnlyModelProperty getProperty(String propType) {
        return propMap.get(propType);
    }

    public boolean containsProperty(String propType) {
        return propMap.containsKey(propType);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        // Renders as {owner.resType.props:[...]} followed by the property type names.
        sb.append(resType.getOwner()).append('.').append(resType.getResType()).append(".props:")
                .append(propMap.keySet().toString()).append('}');
        return sb.toString();
    }

    public String getAppName() {
        return appName;
    }

    public InvResType getResType() {
        return resType;
    }

    /**
     * Returns the live map; initGraph walks its values to build edges.
     */
    public Map<String, AnlyModelProperty> getPropMap() {
        return propMap;
    }

    public Set<InvRelationType> getDependRelations() {
        return dependRelations;
    }

    public Set<InvResType> getFullSyncOrders() {
        return fullSyncOrders;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AnlyModelResource)) return false;
        final AnlyModelResource other = (AnlyModelResource) o;
        if (!other.canEqual(this)) return false;
        final Object thisAppName = this.getAppName();
        final Object otherAppName = other.getAppName();
        // A null-safe comparison of appName, then of resType; properties and relations are not
        // compared.
        if (thisAppName == null ? otherAppName != null : !thisAppName.equals(otherAppName)) return false;
        final Object thisResType = this.getResType();
        final Object otherResType = other.getResType();
        if (thisResType == null ? otherResType != null : !thisResType.equals(otherResType)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AnlyModelResource;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object thisAppName = this.getAppName();
        result = result * PRIME + (thisAppName == null ? 43 : thisAppName.hashCode());
        final Object thisResType = this.getResType();
        result = result * PRIME + (thisResType == null ? 43 : thisResType.hashCode());
        return result;
    }
}
