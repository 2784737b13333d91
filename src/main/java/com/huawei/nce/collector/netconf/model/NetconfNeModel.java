/*
 * Plain mutable record of an element's id, group, IP, vendor, type, version and name strings, plus
 * a free-form string map for extra attributes.
 */
package com.huawei.nce.collector.netconf.model;

import java.util.HashMap;
import java.util.Map;

public class NetconfNeModel {
    private String id;
    private String groupID;
    private String ip;
    private String neVendor;
    private String neType;
    private String neVersion;
    private String neName;
    /**
     * Starts as an empty HashMap, so getExtendData is non-null until setExtendData passes null.
     * The getter hands out the live map, so entries put through it change this model.
     */
    private Map<String, String> extendData = new HashMap<>();

    public String getId() {
        return id;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getIp() {
        return ip;
    }

    public String getNeVendor() {
        return neVendor;
    }

    public String getNeType() {
        return neType;
    }

    public String getNeVersion() {
        return neVersion;
    }

    public String getNeName() {
        return neName;
    }

    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNeVendor(String neVendor) {
        this.neVendor = neVendor;
    }

    public void setNeType(String neType) {
        this.neType = neType;
    }

    public void setNeVersion(String neVersion) {
        this.neVersion = neVersion;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    /**
     * Replaces the map by reference rather than copying it, so later changes to the caller's map
     * show up here.
     */
    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }
}
