/*
 * Binds one comparison rule from JSON, ignoring unknown keys: an integer comparison logic and a
 * list of threshold entries. When the enclosing object is validated, Bean Validation limits the
 * logic to 1–6 and, through @Valid, checks each threshold entry.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmCompareConfig {
    @Min(1)
    @Max(6)
    @Valid
    @JsonProperty("compareLogic")
    private int compareLogic = 0;

    @Valid
    @JsonProperty("threshold")
    private List<AlarmThresholdInfo> threshold = new ArrayList<>();

    public int getCompareLogic() {
        return compareLogic;
    }

    public List<AlarmThresholdInfo> getThreshold() {
        return threshold;
    }

    @JsonProperty("compareLogic")
    public void setCompareLogic(int compareLogic) {
        this.compareLogic = compareLogic;
    }

    @JsonProperty("threshold")
    public void setThreshold(List<AlarmThresholdInfo> threshold) {
        this.threshold = threshold;
    }
}
