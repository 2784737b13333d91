package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Answer of the data platform to a configuration change.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestCommonResponseModel {
}
