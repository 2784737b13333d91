package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * The service's stored information.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceInfo {
}
