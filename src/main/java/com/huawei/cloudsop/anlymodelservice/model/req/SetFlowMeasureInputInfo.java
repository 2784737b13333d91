/*
 * Holds the body of a flow measure request: the target network element id and the flow
 * measurements to apply there. Jackson reads and writes the fields directly, because getter and
 * setter auto-detection is off, under the hyphenated names, and it ignores unknown JSON properties
 * when reading.
 */
package com.huawei.cloudsop.anlymodelservice.model.req;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 构建监控命令的接口参数模型
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SetFlowMeasureInputInfo {
    @Size(min = 0, max = 255)
    @NotNull
    @Valid
    @JsonProperty("ne-id")
    private String neId = null;

    /**
     * Starts as an empty list so callers can add measurements directly, as newInstance does.
     */
    @NotNull
    @Valid
    @JsonProperty("flow-measures")
    private List<FlowMeasure> flowMeasures = new ArrayList<>();

    @JsonProperty("ne-id")
    public String getNeId() {
        return this.neId;
    }

    @JsonProperty("flow-measures")
    public List<FlowMeasure> getFlowMeasures() {
        return this.flowMeasures;
    }

    @JsonProperty("ne-id")
    public void setNeId(String neId) {
        this.neId = neId;
    }

    @JsonProperty("flow-measures")
    public void setFlowMeasures(List<FlowMeasure> flowMeasures) {
        this.flowMeasures = flowMeasures;
    }
}
