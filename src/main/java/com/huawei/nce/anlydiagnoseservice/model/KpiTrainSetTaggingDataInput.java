/*
 * One tagging result pushed to a device. neId is bound to its own field. Every other JSON key is
 * collected into a map and written back out beside neId, so the payload passes through without a
 * fixed schema.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;

/**
 * 下发给设备的一个打标结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KpiTrainSetTaggingDataInput {
    /**
     * 网元id
     */
    @Valid
    @JsonProperty("neId")
    private String neId = null;

    @JsonProperty("neId")
    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    /**
     * The other properties of a tagging result, kept so that the result is forwarded to the
     * device as it was received.
     */
    @JsonIgnore
    private Map<String, Object> otherProperties = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getOtherProperties() {
        // Because of JsonAnyGetter, each map entry is written as a top-level property of this
        // object, not nested under a name.
        return otherProperties;
    }

    @JsonAnySetter
    public void setOtherProperty(String name, Object value) {
        // Unknown keys arrive here instead of being dropped, because the any-setter takes them
        // before ignoreUnknown applies. A repeated key keeps its last value. Values are whatever
        // Jackson builds for untyped JSON, such as maps, lists, strings and numbers.
        otherProperties.put(name, value);
    }
}
