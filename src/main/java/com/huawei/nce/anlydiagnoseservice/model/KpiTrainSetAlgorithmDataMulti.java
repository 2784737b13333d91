/*
 * Wraps a batch of KpiTrainSetAlgorithmDataInput entries under the JSON key input, so one push can
 * carry the training results of many indicators.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 一次下发给设备的训练结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KpiTrainSetAlgorithmDataMulti {
    /**
     * 训练结果
     */
    @Valid
    @JsonProperty("input")
    private List<KpiTrainSetAlgorithmDataInput> input = new ArrayList<KpiTrainSetAlgorithmDataInput>();

    @JsonProperty("input")
    public List<KpiTrainSetAlgorithmDataInput> getInput() {
        // Returns the live list, which starts empty, so an empty batch serializes as an empty
        // input array.
        return input;
    }

    public void setInput(List<KpiTrainSetAlgorithmDataInput> input) {
        this.input = input;
    }
}
