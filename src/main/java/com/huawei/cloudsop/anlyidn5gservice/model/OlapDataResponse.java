package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * iFIT hop data of a flow with the iFIT flow thresholds.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OlapDataResponse {
    private List<ResultsSet> resultSet;
    private List<Resources> resources;
}
