/*
 * Carries one event reference inside an incident as JSON. Four strings map to hyphenated names
 * through @JsonProperty, unknown incoming properties are ignored rather than failing the read, and
 * null fields are left out of the output.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.model.incident;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IncidentEventInfo {
    @Valid
    @JsonProperty("csn")
    private String csn;

    @Valid
    @JsonProperty("type")
    private String type;

    /**
     * The key must be exactly original-system; an incoming originalSystem or original_system key
     * would be dropped silently because unknown properties are ignored.
     */
    @Valid
    @JsonProperty("original-system")
    private String originalSystem;

    @Valid
    @JsonProperty("original-csn")
    private String originalCsn;

    @JsonProperty("csn")
    public String getCsn() {
        return csn;
    }

    /**
     * The setters carry no annotation; Jackson joins each one with its annotated field and getter,
     * so setCsn still reads the csn key.
     */
    public void setCsn(String csn) {
        this.csn = csn;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("original-system")
    public String getOriginalSystem() {
        return originalSystem;
    }

    public void setOriginalSystem(String originalSystem) {
        this.originalSystem = originalSystem;
    }

    @JsonProperty("original-csn")
    public String getOriginalCsn() {
        return originalCsn;
    }

    public void setOriginalCsn(String originalCsn) {
        this.originalCsn = originalCsn;
    }
}
