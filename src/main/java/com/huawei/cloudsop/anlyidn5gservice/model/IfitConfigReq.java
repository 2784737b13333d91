package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Request to deploy an iFIT configuration.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class IfitConfigReq {
}
