/*
 * Parsed upload or activation reply: the inherited result and message decide success, and entity
 * carries the returned package.
 */
package com.huawei.nce.analyzer.odae.deploy.model.response;

/**
 * PipelinePackage response
 */
public class PipelinePackage extends PipelineResponse {
    private PipelinePackageEntity entity;

    public PipelinePackageEntity getEntity() {
        return entity;
    }

    public void setEntity(PipelinePackageEntity entity) {
        this.entity = entity;
    }
}
