/*
 * Adds to Response one RunningModelInfo entity, set and read through plain accessors.
 */
package com.huawei.nce.analyzer.dataflow.deploy.model;

public class ResponsePackage extends Response {
    /**
     * 包详细信息
     */
    private RunningModelInfo entity;

    public RunningModelInfo getEntity() {
        return entity;
    }

    public void setEntity(RunningModelInfo entity) {
        this.entity = entity;
    }
}
