package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * A device of a white list.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceInfoDto {
    private String nodeId;
}
