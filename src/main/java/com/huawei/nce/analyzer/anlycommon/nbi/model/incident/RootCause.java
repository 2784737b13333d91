/*
 * Describes one root cause of an incident: a name, free-text detail-information, and the object
 * where the cause lies, held as a LocationObject. Nulls are omitted on write and unknown
 * properties are ignored on read.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.model.incident;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RootCause {
    @Valid
    @JsonProperty("name")
    private String name;

    @Valid
    @JsonProperty("detail-information")
    private String detailInformation;

    @Valid
    @JsonProperty("root-cause-obj")
    private LocationObject rootCauseObj;


    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("detail-information")
    public String getDetailInformation() {
        return detailInformation;
    }

    public void setDetailInformation(String detailInformation) {
        this.detailInformation = detailInformation;
    }

    @JsonProperty("root-cause-obj")
    public LocationObject getRootCauseObj() {
        return rootCauseObj;
    }

    /**
     * Stores the reference as given; null leaves root-cause-obj out of the JSON.
     */
    public void setRootCauseObj(LocationObject rootCauseObj) {
        this.rootCauseObj = rootCauseObj;
    }
}
