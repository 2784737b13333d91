/*
 * Mutable carrier for one flow's identity and query context: a flow id, start time, solution,
 * resource type, object type and data period. The accessors store and return values as given, with
 * no checks, so unset strings stay null and startTime stays 0.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model;

/**
 * 功能描述:flow对象dto
 */
public class FlowDto {
    private String flowId;
    private long startTime;
    private String solution;
    private String resourceType;
    private String objectType;

    /**
     * 功能描述:诊断数据周期
     */
    private String period;

    public String getFlowId() {
        return flowId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSolution() {
        return solution;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getPeriod() {
        return period;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    /**
     * Any long is accepted, including zero or negative values, because nothing here validates it.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
