/*
 * Binds one catalog package from JSON. Field visibility is ANY and getter and setter detection is
 * off, yet every getter and setter also carries the same @JsonProperty as its field. Each key
 * therefore maps to one property through three annotations, and all three must be renamed
 * together. Unknown keys are ignored, and all four values are plain strings that start null.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * One package of the catalog service: its id, name, version and status (such as Running or
 * Active).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CatalogPackageInfo {
    @JsonProperty("pkgId")
    @Valid
    private String pkgId;

    @JsonProperty("name")
    @Valid
    private String name;

    @JsonProperty("version")
    @Valid
    private String version;

    @JsonProperty("status")
    @Valid
    private String status;

    @JsonProperty("pkgId")
    public String getPkgId() {
        return pkgId;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("pkgId")
    public void setPkgId(String pkgId) {
        this.pkgId = pkgId;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("version")
    public void setVersion(String version) {
        this.version = version;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }
}
