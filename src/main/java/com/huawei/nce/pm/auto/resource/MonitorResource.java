/*
 * Mutable data holder for a resource that may be monitored. The checkers read its type id, NE
 * version and props, and the filters group by its id. Identity fields start as "" and NE fields
 * start as null. toString is what the log lines print when the resource is passed as a parameter.
 */
package com.huawei.nce.pm.auto.resource;

import java.util.HashMap;
import java.util.Map;

/**
 * 监控对象数据结构
 */
public class MonitorResource {
    /**
     * These four fields start as "", so an unset id or type id is empty rather than null.
     */
    private String id = "";
    private String typeId = "";
    private String neId = "";
    private String address = "";
    /**
     * No default, so these stay null until set. The telemetry matcher falls back to "" when
     * neVersion is null.
     */
    private String neTypeId;
    private String neType;
    private String neVersion;
    /**
     * Free-form attributes. The telemetry matcher reads the keys trueProductVersion, manufacturer
     * and productName from here. setProps stores the given map itself in place of this one.
     */
    private Map<String, String> props = new HashMap<>();

    @Override
    public String toString() {
        return "MonitorResource{" +
                "id='" + id + '\'' +
                ", typeId='" + typeId + '\'' +
                ", neId='" + neId + '\'' +
                ", address='" + address + '\'' +
                ", neTypeId='" + neTypeId + '\'' +
                ", neType='" + neType + '\'' +
                ", neVersion='" + neVersion + '\'' +
                ", props=" + props +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getNeId() {
        return neId;
    }

    public String getAddress() {
        return address;
    }

    public String getNeTypeId() {
        return neTypeId;
    }

    public String getNeType() {
        return neType;
    }

    public String getNeVersion() {
        return neVersion;
    }

    public Map<String, String> getProps() {
        return props;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNeTypeId(String neTypeId) {
        this.neTypeId = neTypeId;
    }

    public void setNeType(String neType) {
        this.neType = neType;
    }

    public void setNeVersion(String neVersion) {
        this.neVersion = neVersion;
    }

    public void setProps(Map<String, String> props) {
        this.props = props;
    }
}
