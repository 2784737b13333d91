/*
 * Adds the package entity to the common catalog answer; result and message come from
 * CatalogResponse. Unknown keys are ignored, and binding works through fields and the annotated
 * accessors.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * Catalog answer to a package action (active, deactive): result and message, with the package
 * as entity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CatalogResponsePackage extends CatalogResponse {
    @JsonProperty("entity")
    @Valid
    private CatalogPackageInfo entity;

    @JsonProperty("entity")
    public CatalogPackageInfo getEntity() {
        return entity;
    }

    @JsonProperty("entity")
    public void setEntity(CatalogPackageInfo entity) {
        this.entity = entity;
    }
}
