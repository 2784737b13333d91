/*
 * Holds parsed model data: a version string, a set of relation targets, and two maps from keys to
 * PropertyModel objects, one for ordinary properties and one for extension properties. Getters
 * return the live collections and setters replace them outright, so callers share and can change
 * the model's state. getPropertyModel searches only the ordinary property map, and matches on each
 * model's own name rather than on the map key.
 */
package com.huawei.nce.analyzer.inv.model;


import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ResModel {
    // version字段
    private String version;

    // relationDstSet中存取的是resources.xml中对应的relation标签两个font标签，这样用来判断phrase标签是否是
    // typeString类型
    private Set<String> relationDstSet = new HashSet<>();

    //properties.xml中属性名property节点和属性名property对应的PropertyModel对象
    private Map<String, PropertyModel> propertyMap = new HashMap<>();

    // properties.xml中扩展属性extensionProperty标签和属性对应的PropertyModel对象
    private Map<String, PropertyModel> extensionMap = new HashMap<>();

    public ResModel(){

    }

    /**
     * Scans the values one by one and compares names ignoring case, so "speed" finds a model named
     * "SPEED"; returns null for a null argument or no match, and if two names differ only in case,
     * whichever HashMap iteration reaches first wins.
     */
    public PropertyModel getPropertyModel(String property) {
        if (property == null) {
            return null;
        }
        for (PropertyModel propertyModel : this.propertyMap.values()) {
            if (property.equalsIgnoreCase(propertyModel.getName())) {
                return propertyModel;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Prints the three collections, each followed by the platform line separator; the version
        // field is not included.
        sb.append("relationDstSet  : ").append(this.relationDstSet).append(System.lineSeparator()).append("propertyMap   : ")
                .append(this.propertyMap).append(System.lineSeparator()).append("extensionList : ").append(this.extensionMap)
                .append(System.lineSeparator());
        return sb.toString();
    }

    public String getVersion() {
        return version;
    }

    public Set<String> getRelationDstSet() {
        return relationDstSet;
    }

    public Map<String, PropertyModel> getPropertyMap() {
        return propertyMap;
    }

    public Map<String, PropertyModel> getExtensionMap() {
        return extensionMap;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setRelationDstSet(Set<String> relationDstSet) {
        this.relationDstSet = relationDstSet;
    }

    public void setPropertyMap(Map<String, PropertyModel> propertyMap) {
        this.propertyMap = propertyMap;
    }

    public void setExtensionMap(Map<String, PropertyModel> extensionMap) {
        this.extensionMap = extensionMap;
    }
}
