package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * A configuration item and its value.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestConfigurationModel {
    private String name;
    private String value;
}
