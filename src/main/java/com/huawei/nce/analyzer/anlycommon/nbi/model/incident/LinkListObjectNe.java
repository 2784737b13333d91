/*
 * Identifies one network element at an end of a link by name, type and id, all strings, plus an
 * is-root flag. The JSON names are hyphenated and null fields are omitted.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.model.incident;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LinkListObjectNe {
    @Valid
    @JsonProperty("ne-name")
    private String neName;

    @Valid
    @JsonProperty("ne-type")
    private String neType;

    @Valid
    @JsonProperty("ne-id")
    private String neId;

    /**
     * A Boolean rather than a boolean, so the flag has three states: true, false or unset.
     * NON_NULL leaves an unset flag out of the JSON instead of writing false.
     */
    @Valid
    @JsonProperty("is-root")
    private Boolean isRoot;

    @JsonProperty("ne-name")
    public String getNeName() {
        return neName;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    @JsonProperty("ne-type")
    public String getNeType() {
        return neType;
    }

    public void setNeType(String neType) {
        this.neType = neType;
    }

    @JsonProperty("ne-id")
    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    /**
     * The getter named getIsRoot and the field isRoot both yield the logical name isRoot; the
     * annotations keep the JSON key as is-root.
     */
    @JsonProperty("is-root")
    public Boolean getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(Boolean isRoot) {
        this.isRoot = isRoot;
    }
}
