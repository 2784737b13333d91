package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 服务信息, kept in the cache of the issue service.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceInfo {
}
