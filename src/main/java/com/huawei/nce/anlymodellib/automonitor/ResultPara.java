/*
 * Carries one result entry, an object ID and a description, which Jackson binds to the JSON keys
 * object-id and desc while ignoring other keys.
 */
package com.huawei.nce.anlymodellib.automonitor;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResultPara {
    /**
     * Both fields start null, so an entry missing either key keeps null there.
     */
    @Valid
            @JsonProperty("object-id")
    private String objectId = null;

    @Valid
            @JsonProperty("desc")
    private String desc = null;

    @JsonProperty("object-id")
    public String getObjectId() {
        return objectId;
    }

    @JsonProperty("desc")
    public String getDesc() {
        return desc;
    }

    @JsonProperty("object-id")
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @JsonProperty("desc")
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
