package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.Setter;

/**
 * A subscription to collected data: the subscribing application, where the data goes and which
 * data it wants.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataSubscriptionParam {
    @NotNull
    @Size(min = 1, max = 128)
    @JsonProperty("appName")
    private String appName;

    @Valid
    @NotNull
    @JsonProperty("destination")
    private DestinationInfo destination;

    @Valid
    @JsonProperty("dataFilters")
    private List<DataFilter> dataFilters = new ArrayList<>();
}
