package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Request for the paths of a flow at a time.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathsRequest {
    private String id;
    private String solution;
    private String app;
    private String restype;
    private String measurabletype;
    private String time;
}
