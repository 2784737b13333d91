/*
 * Mutable mapping of a solution to a type ID, together with the resource type and service type
 * attached to that pairing. All four fields are plain strings with unchecked getters and setters,
 * so any of them may be null until set.
 */
package com.huawei.nce.analyzer.common.cache.record;

/**
 * 方案同模型映射关系
 */
public class SolutionTypeRecord {

    /**
     *  方案名称
     */
    private String solution;

    /**
     * 模型ID
     */
    private String typeId;

    /**
     * 资源类型
     */
    private String resourceType;

    /**
     * 服务类型
     */
    private String serviceType;

    public String getSolution() {
        return solution;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
