/*
 * Jackson-bound input record holding a network element id, an instance name and an InstancePara
 * object under hyphenated JSON keys. Unknown keys are skipped instead of failing deserialization.
 * Fields are bound directly, while accessors count only because of their explicit @JsonProperty.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class FlowInstanceInputInfo {

    @Valid
    @JsonProperty("ne-id")
    private String neId;

    @Valid
    @JsonProperty("instance-name")
    private String instanceName;

    @Valid
    @JsonProperty("instance-para")
    private InstancePara instancePara;

    /**
     * Each accessor repeats its field's JSON name so field, getter and setter merge into one
     * property; a differing name here would produce a second, separate JSON property.
     */
    @JsonProperty("ne-id")
    public String getNeId() {
        return neId;
    }

    @JsonProperty("instance-name")
    public String getInstanceName() {
        return instanceName;
    }

    @JsonProperty("instance-para")
    public InstancePara getInstancePara() {
        return instancePara;
    }

    @JsonProperty("ne-id")
    public void setNeId(String neId) {
        this.neId = neId;
    }

    @JsonProperty("instance-name")
    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    @JsonProperty("instance-para")
    public void setInstancePara(InstancePara instancePara) {
        this.instancePara = instancePara;
    }
}
