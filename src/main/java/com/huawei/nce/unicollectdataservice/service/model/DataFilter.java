package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.Setter;

/**
 * One condition of a subscription: the data field (for example metricGroupId or neUuid) and the
 * values it may take.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataFilter {
    @Size(min = 1, max = 128)
    @JsonProperty("key")
    private String key;

    @JsonProperty("values")
    private List<String> values = new ArrayList<>();
}
