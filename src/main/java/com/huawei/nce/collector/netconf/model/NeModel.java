/*
 * Holds the identity of one network element: ids, address, vendor, type, version and name, plus
 * free-form extendData. The converters in the receiver fill it, and the vendor, type and version
 * read there drive the metric mapping.
 */
package com.huawei.nce.collector.netconf.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备对象
 */
public class NeModel {
    private String id;
    private String groupID;
    private String ip;
    private String neVendor;
    private String neType;
    private String neVersion;
    private String neName;
    /**
     * Starts as an empty map, but the setter stores the caller's map itself, null included, and
     * the getter returns that same live map.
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

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }
}
