package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

import lombok.Data;

/**
 * iFIT data of a flow by indicator.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDatasByOlapResponse {
    private String status;
    private Map<String, TimeQuato> flowData;
}
