package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Answer to an iFIT configuration deploy request.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class IfitConfigResp {
}
