/*
 * Wraps a batch of KpiTrainSetTaggingDataInput entries under the JSON key input, in the same shape
 * as the algorithm batch wrapper.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 一次下发给设备的打标结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KpiTrainSetTaggingDataMulti {
    /**
     * 打标结果
     */
    @Valid
    @JsonProperty("input")
    private List<KpiTrainSetTaggingDataInput> input = new ArrayList<KpiTrainSetTaggingDataInput>();

    @JsonProperty("input")
    public List<KpiTrainSetTaggingDataInput> getInput() {
        // Returns the live list, which starts empty. Each element keeps its own extra keys for
        // output.
        return input;
    }

    public void setInput(List<KpiTrainSetTaggingDataInput> input) {
        this.input = input;
    }
}
