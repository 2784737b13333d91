/*
 * Plain holder of four strings that link a resource type to a parent resource type. In the
 * builder, the parent id is the owning resource type and the resource type id names a child entry.
 * All fields start null and are set only through the setters.
 */
package com.huawei.nce.pm.uni.accept;

/**
 * 相关资源
 *
 */
public class RelationResource {
    private String serviceType;
    private String fatherResTypeId;
    private String fatherTypeField;
    private String resTypeId;


    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public String getFatherTypeField() {
        return fatherTypeField;
    }

    public void setFatherTypeField(String fatherTypeField) {
        this.fatherTypeField = fatherTypeField;
    }

    public String getFatherResTypeId() {
        return fatherResTypeId;
    }

    public void setFatherResTypeId(String fatherResTypeId) {
        this.fatherResTypeId = fatherResTypeId;
    }
}
