/*
 * Adds the package file entity to the common catalog answer; result and message come from
 * CatalogResponse. Unknown keys are ignored, and binding works through fields and the annotated
 * accessors.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * Catalog answer to a package download: result and message, with the encoded package file as
 * entity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CatalogResponsePackageFile extends CatalogResponse {
    @JsonProperty("entity")
    @Valid
    private CatalogPackageFile entity;

    @JsonProperty("entity")
    public CatalogPackageFile getEntity() {
        return entity;
    }

    @JsonProperty("entity")
    public void setEntity(CatalogPackageFile entity) {
        this.entity = entity;
    }
}
