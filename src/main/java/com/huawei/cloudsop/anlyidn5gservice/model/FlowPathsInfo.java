package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * One path of a flow.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathsInfo {
}
