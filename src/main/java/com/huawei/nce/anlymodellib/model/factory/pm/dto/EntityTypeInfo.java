/*
 * Jackson data holder with four string fields naming a solution, app, entity class and resource
 * type, nested in FlowPathLinkByFlowIdsReq.
 */
package com.huawei.nce.anlymodellib.model.factory.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are ignored when reading instead of failing deserialization, and no
 * field is validated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityTypeInfo {
    private String solution;
    private String app;
    private String entityClazz;
    private String resourceType;

    public String getSolution() {
        return solution;
    }

    public String getApp() {
        return app;
    }

    public String getEntityClazz() {
        return entityClazz;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setEntityClazz(String entityClazz) {
        this.entityClazz = entityClazz;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
