package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * An OPM model an NE product supports: its object type and metric groups.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpmModel {
    @JsonProperty("objectTypeName")
    private String objectTypeName;

    @JsonProperty("metricGroups")
    private List<OpmMetricGroupModel> metricGroups = new ArrayList<>();
}
