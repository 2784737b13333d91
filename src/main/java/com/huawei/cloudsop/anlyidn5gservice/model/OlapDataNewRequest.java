package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Request for the iFIT hop data of a flow at a time (ms, as text).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OlapDataNewRequest {
    private String id;
    private String startTime;
}
